/*
 * Holds one UAV's settings read from a <UAV> XML element, together with the runtime flight and
 * task state used while the UAV operates. Each setting follows one pattern: a parse method reads
 * the attribute into a raw string and a typed field, and either reports a failure to the
 * ConfigCheckInterface at once or records it in an error flag; a matching check method later turns
 * flags or disallowed values into error footnotes and returns false. checkAllProperties runs the
 * check methods in one pass, so the parse methods must run first on the same instance. copy()
 * builds a new instance from the parsed values and runtime fields. Loggers are transient, so a
 * deserialized instance needs initLoggers before any method that writes to errorLog.
 */
package weldelor.global.unit.uav;

import weldelor.global.unit.UnitData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.module.ModuleData;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;
import java.util.logging.Logger;

import org.w3c.dom.Element;

/**
 * Implementing UAVConstantsInterface lets the code use its constants unqualified, such as
 * ControllerTypeAll, FlightModeChangeHomeBase, WorkModeChangeAlways and posNotUsed. Because the
 * class is Serializable, non-transient fields are written with the object, while transient ones
 * come back as null, false or 0 after deserialization rather than as their declared initial
 * values.
 */
public class UAVData implements UAVConstantsInterface, Serializable {
    /**
     * Receives the warnings from the free-text parse methods and from the numeric check methods.
     * It is null until initLoggers runs; deserialization skips this class's constructor and field
     * initializers, so it stays null on a deserialized instance until initLoggers is called again.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;
    /**
     * Not transient, so at serialization time it must be null or refer to a serializable object,
     * otherwise writing the UAVData fails with NotSerializableException. copy() does not transfer
     * it, so a copy starts with null here.
     */
    private UAVControlDisplayMgr uavControlDisplayMgr;

    /**
     * Binds both fields to the loggers registered under these names. Logger.getLogger hands back
     * the logger already registered for a name, so calling this again, for example after
     * deserialization, reattaches the same loggers rather than creating competing ones.
     */
    public void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Only wires the loggers. Every setting keeps its declared default until a parse method or
     * setter changes it, so an unparsed instance has empty strings, false booleans, the declared
     * numeric defaults and a home position of (0, 0).
     */
    public UAVData(){
        initLoggers();
    }

    public void setUAVControlDisplayMgr(UAVControlDisplayMgr uavControlDisplayMgr) {
        this.uavControlDisplayMgr = uavControlDisplayMgr;
    }

    public UAVControlDisplayMgr getUAVControlDisplayMgr() {
        return uavControlDisplayMgr;
    }

    /**
     * Starts at -1 until a caller sets it; no parse method in this class reads it from XML, but
     * copy() carries it over.
     */
    private int unitIDNr = -1;
    public int getUnitIDNr() {
        return unitIDNr;
    }
    public void setUnitIDNr(int unitIDNr) {
        this.unitIDNr = unitIDNr;
    }

    /**
     * Public, so callers can also write it directly and bypass the parse-time rejection of the
     * text null.
     */
    public String description = "";
    public String getDescription() {
       return description;
    }
    public void setDescription(String description) {
        this.description= description;
    }
    /**
     * Reads the Description attribute inside the try, so a null element is caught here and
     * reported rather than thrown to the caller. The literal text null in any letter case is
     * rejected: the field has already been assigned before the throw, so it keeps that text while
     * a warning is logged and an error footnote is added. A missing attribute arrives as an empty
     * string from DOM getAttribute and is accepted.
     */
    public void parseDescription(Element uavElement, ConfigCheckInterface configCheck){
        try {
            description = uavElement.getAttribute("Description");
            // Throwing a bare Exception routes the rejected value into the same catch that handles
            // real failures, so there is a single reporting path.
            if(description.equalsIgnoreCase("null"))throw new Exception();
            setDescription(description);
        }
        catch(Exception e){
            errorLog.warning("Unable to parse attribute 'Description', ='"+description+"'");
            // The footnote sketches the XML nesting around the offending attribute and quotes its
            // value so the config author can find it; the footnotes throughout the class use this
            // same layout with \r\n line breaks.
            String ste = "Unable to parse attribute 'Description' for some <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        Description = \"" + description + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseDescription.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }

    /**
     * Raw role name from ControllerActive; it is compared with the known role names only in
     * checkControllerActive, because the parse step does not receive that list.
     */
    public String controllerActive = "";
    public String getControllerActive() {
        return controllerActive;
    }
    public void setControllerActive(String controllerActive) {
        this.controllerActive= controllerActive;
    }
    /**
     * Stores the attribute as it is, and an empty value is a valid outcome here. If uavElement is
     * null the exception is caught, the field keeps its previous value, and both a warning and a
     * footnote are produced.
     */
    public void parseControllerActive(Element uavElement, ConfigCheckInterface configCheck){
        try {
            controllerActive = uavElement.getAttribute("ControllerActive");
            setControllerActive(controllerActive);
        }
        catch(Exception e){
            errorLog.warning("Unable to parse attribute 'ControllerActive', = '"+controllerActive+"'");
            String ste = "Unable to parse attribute 'ControllerActive' for some <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        ControllerActive = \"" + controllerActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseControllerActive.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * An empty value passes without any lookup; any other value must equal one of the roles
     * ignoring case. Example: with roles {"Pilot", "Observer"}, the value "observer" matches at
     * index 1 and the method returns true, while "Driver" matches nothing, adds a footnote and
     * returns false. roles must be non-null whenever the value is non-empty.
     */
    public boolean checkControllerActive(String unitIDName, ConfigCheckInterface configCheck, String[] roles){
        boolean ok = true;
        // A null value is reported as unparseable and skips the role search entirely.
        if(controllerActive == null ) {
            String st = "Unable to parse attribute 'ControllerActive' for element <UAV> with name '"+unitIDName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        ControllerActive = \"" + controllerActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkControllerActive\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        else if(controllerActive.length()>0){
            boolean found = false;
            for(int i=0; i<roles.length;i++){
                if(roles[i].equalsIgnoreCase(controllerActive)){
                    found=true;
                    // Assigning roles.length makes the loop condition false on its next test,
                    // which ends the search after the first match just as a break would.
                    i=roles.length;
                }
            }
            // Only reached for a non-empty value, so an empty ControllerActive never produces this
            // footnote.
            if(!found){
                String st = "Role \""+controllerActive+"\" does not existing, for element <UAV> with name '"+unitIDName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        IDName = \"" + controllerActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkControllerActive\r\n\r\n";
                configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
                ok=false;
            }
        }
        return ok;
    }

    /**
     * Raw ControllerType text, kept for checkControllerType and for the messages, while
     * controllerType holds the mapped constant.
     */
    public String controllerTypeSt = "";
    // 1 = All, 2 = one, 3 = Area
    public int controllerType = 0;
    public int getControllerType() {
        return controllerType;
    }
    public void setControllerType(int controllerType) {
        this.controllerType= controllerType;
    }
    /**
     * Maps All, One or Area, ignoring case, to the matching constant. Any other value, including
     * the empty string of a missing attribute, leaves controllerType unchanged, which is 0 on a
     * fresh instance, and nothing is reported here; checkControllerType later rejects it from the
     * raw text. The catch covers a null element.
     */
    public void parseControllerType(Element uavElement, ConfigCheckInterface configCheck){
        try {
            controllerTypeSt = uavElement.getAttribute("ControllerType");
            if(controllerTypeSt.equalsIgnoreCase("All")){
                setControllerType(ControllerTypeAll);
            }
            else if(controllerTypeSt.equalsIgnoreCase("One")){
                setControllerType(ControllerTypeOne);
            }
            else if(controllerTypeSt.equalsIgnoreCase("Area")){
                setControllerType(ControllerTypeArea);
            }
        }
        catch(Exception e){
            errorLog.warning("Unable to parse attribute 'ControllerType', = '"+controllerTypeSt+"'");
            String ste = "Unable to parse attribute 'ControllerType' for some element <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        ControllerType = \"" + controllerTypeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseControllerType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Accepts exactly the three names that parseControllerType maps, ignoring case, so a value
     * passes here only if the parse step produced a constant for it. Example: "area" passes, while
     * "Single" or an empty value produces the not-allowed footnote and false. It takes no unit
     * name, so its messages do not say which UAV is affected.
     */
    public boolean checkControllerType(ConfigCheckInterface configCheck){
        boolean ok = true;
        if(controllerTypeSt == null ) {
            String st = "Unable to parse attribute 'ControllerType' for some <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        ControllerType = \"" + controllerTypeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkControllerType\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        else if(controllerTypeSt.equalsIgnoreCase("All")) {
        }
        else if(controllerTypeSt.equalsIgnoreCase("Area")){
        }
        else if(controllerTypeSt.equalsIgnoreCase("One")){
        }
        else {
            // Reached by every value other than All, Area and One; the empty branches above mark
            // the accepted names.
            ok = false;
        }
        // Shared by every failing case, so the footnote quotes the raw value that was rejected.
        if(!ok){
            String st = "ControllerType \""+controllerTypeSt+"\" is not allowed.\r\n<UAVs>...\r\n    <UAV ...\r\n        controllerType = \"" + controllerTypeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkControllerType\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok=false;
        }
        return ok;
    }


    /**
     * Raw HomeBasePos text, used only inside the check messages; being transient, it is dropped on
     * serialization and comes back as null.
     */
    private transient String homeBasePosSt="";
    /**
     * Set by parseHomeBasePos on any failure to split or convert the text and read by
     * checkHomeBasePos; transient, so a deserialized instance reads false here.
     */
    private transient boolean homeBasePosError=false;
    /**
     * Defaults to the origin, so when parsing fails on a fresh instance (0, 0) stays in place and
     * also passes the map bounds test.
     */
    private Point homeBasePos=new Point(0, 0);
    public Point getHomeBasePos() {
        return homeBasePos;
    }
    public void setHomeBasePos(Point homeBasePos) {
        this.homeBasePos= homeBasePos;
    }
    /**
     * Expects x and y separated by a comma. Example: "120,45" gives separatorPos 3, posX "120",
     * posY "45" and the point (120, 45). With no comma indexOf returns -1, substring(0, -1)
     * throws, and only the error flag is set, leaving the old point. Spaces as in "120, 45" also
     * fail, because the Integer constructor rejects them. The attribute is read before the try, so
     * a null element throws to the caller.
     */
    public void parseHomeBasePos(Element uavElement){
        homeBasePosSt = uavElement.getAttribute("HomeBasePos");
        String posX = "", posY = "";
        try {
            // Only the first comma splits the text, so "1,2,3" leaves "2,3" for y, which then
            // fails conversion and sets the flag.
            int separatorPos = homeBasePosSt.indexOf(",");
            posX = homeBasePosSt.substring(0, separatorPos);
            posY = homeBasePosSt.substring(separatorPos+1, homeBasePosSt.length());
            // A new Point replaces the old one instead of mutating it, so any object still holding
            // the previous point keeps its old coordinates.
            setHomeBasePos( new Point( new Integer(posX).intValue(), new Integer(posY).intValue() ) );
        }
        catch(Exception e){
            homeBasePosError=true;
        }
    }
    /**
     * Runs two independent tests and can add two footnotes for one UAV. The bounds are inclusive:
     * with a map 800 wide and 600 high, (800, 600) passes, while (801, 0) or (-1, 5) fails.
     * mapSize must be non-null.
     */
    public boolean checkHomeBasePos(String unitIDName, ConfigCheckInterface configCheck, Dimension mapSize){
        boolean ok = true;
        if(homeBasePosError ) {
            String st = "Error while parsing attribute 'HomeBasePos' for UAV with IDName =\""+unitIDName+"\"\r\n<UAVs>...\r\n    <UAV ...\r\n        HomeBasePos = \"" + homeBasePosSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkHomeBasePos.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        // Applied even after a parse error, to whatever point is stored; on a fresh instance that
        // is (0, 0), which passes, so only the parse footnote appears.
        if((homeBasePos.x > mapSize.width)||(homeBasePos.y > mapSize.height)||(homeBasePos.x < 0)||(homeBasePos.y < 0)){
            String st = "HomeBasePos out of map for UAV with IDName =\""+unitIDName+"\"\r\n<UAVs>...\r\n    <UAV ...\r\n        HomeBasePos = \"" + homeBasePosSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkHomeBasePos.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw ControllerVisible text for the check message; unlike the error flag beside it, it is not
     * transient and survives serialization.
     */
    private String controllerVisibleSt = "";
    private transient boolean controllerVisibleError = false;
    /**
     * Public as well as exposed through accessors, so direct writes bypass parseControllerVisible
     * and leave its error flag untouched.
     */
    public boolean controllerVisible = false;
    public boolean getControllerVisible() {
        return controllerVisible;
    }
    public void setControllerVisible(boolean controllerVisible) {
        this.controllerVisible= controllerVisible;
    }
    /**
     * Accepts True or False in any letter case. Anything else, including the empty string of a
     * missing attribute, sets the error flag and forces false. The flag is cleared first, so
     * reparsing a corrected element removes an earlier error. The attribute is read before the
     * try, so a null element throws to the caller instead of setting the flag.
     */
    public void parseControllerVisible(Element uavElement){
        controllerVisibleSt = uavElement.getAttribute("ControllerVisible");
        controllerVisibleError=false;
        try {
            if (controllerVisibleSt != null) {
                if (controllerVisibleSt.equalsIgnoreCase("True")) {
                    setControllerVisible(true);
                } else if (controllerVisibleSt.equalsIgnoreCase("False")) {
                    setControllerVisible(false);
                } else {
                    controllerVisibleError = true;
                    // Forcing false means a rejected value never leaves an earlier true in place.
                    setControllerVisible(false);
                }
            } else {
                controllerVisibleError = true;
                setControllerVisible(false);
            }
        }
        catch(Exception e){
            controllerVisibleError=true;
        }
    }
    /**
     * Only reports what parseControllerVisible recorded, so it must run after that parse; the
     * message names the parse method because that is where the value was judged.
     */
    public boolean checkControllerVisible(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(controllerVisibleError ) {
            String st = "Unable to parse attribute 'ControllerVisible' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        ControllerVisible = \"" + controllerVisibleSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseControllerVisible.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw ControllerVisibleButtons text for the message; kept through serialization, unlike its
     * error flag.
     */
    private String controllerVisibleButtonsSt = "";
    private transient boolean controllerVisibleButtonsError = false;
    public boolean controllerVisibleButtons = false;
    public boolean getControllerVisibleButtons() {
        return controllerVisibleButtons;
    }
    public void setControllerVisibleButtons(boolean controllerVisibleButtons) {
        this.controllerVisibleButtons= controllerVisibleButtons;
    }
    /**
     * Same True/False rule as parseControllerVisible, applied to ControllerVisibleButtons.
     * Example: "TRUE" gives true with no error, while "yes" or "1" gives false and sets the flag.
     */
    public void parseControllerVisibleButtons(Element uavElement){
        controllerVisibleButtonsSt = uavElement.getAttribute("ControllerVisibleButtons");
        controllerVisibleButtonsError=false;
        try {
            if (controllerVisibleButtonsSt != null) {
                if (controllerVisibleButtonsSt.equalsIgnoreCase("True")) {
                    setControllerVisibleButtons(true);
                } else if (controllerVisibleButtonsSt.equalsIgnoreCase("False")) {
                    setControllerVisibleButtons(false);
                } else {
                    controllerVisibleButtonsError = true;
                    setControllerVisibleButtons(false);
                }
            } else {
                controllerVisibleButtonsError = true;
                setControllerVisibleButtons(false);
            }
        }
        catch(Exception e){
            controllerVisibleButtonsError=true;
        }
    }
    /**
     * Reports the flag from parseControllerVisibleButtons; it does not look at the stored boolean,
     * so a value set later through the setter is never judged here.
     */
    public boolean checkControllerVisibleButtons(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(controllerVisibleButtonsError ) {
            String st = "Unable to parse attribute 'ControllerVisibleButtons' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        ControllerVisibleButtons = \"" + controllerVisibleButtonsSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseControllerVisibleButtons.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw text of ControllerVisibleButtonsNrOfColumns. These names start with a capital letter and
     * the int has no getter, so copy() and other callers read ControllerVisibleButtonsNrOfColumns
     * directly.
     */
    private String ControllerVisibleButtonsNrOfColumnsSt = "";
    public int ControllerVisibleButtonsNrOfColumns = 0;
    private transient boolean ControllerVisibleButtonsNrOfColumnsError=false;
    public void setControllerVisibleButtonsNrOfColumns(int ControllerVisibleButtonsNrOfColumns) {
        this.ControllerVisibleButtonsNrOfColumns= ControllerVisibleButtonsNrOfColumns;
    }
    /**
     * Converts with the Integer constructor, which accepts an optional sign and decimal digits
     * within int range: "3" gives 3 and "-2" gives -2, while "", "3.0", " 3" or "4000000000" set
     * the error flag and leave the previous number, 0 on a fresh instance. No range is enforced,
     * so zero or negative counts pass. The flag is cleared first so a corrected reparse clears it.
     */
    public void parseControllerVisibleButtonsNrOfColumns(Element uavElement){
        ControllerVisibleButtonsNrOfColumnsSt = uavElement.getAttribute("ControllerVisibleButtonsNrOfColumns");
        ControllerVisibleButtonsNrOfColumnsError=false;
        try {
            // The Integer object is auto-unboxed into the int field, and the assignment only
            // happens once parsing has succeeded.
            ControllerVisibleButtonsNrOfColumns=new Integer(ControllerVisibleButtonsNrOfColumnsSt);
        }
        catch(Exception e){
            ControllerVisibleButtonsNrOfColumnsError=true;
        }
    }
    /**
     * Besides the footnote this writes a warning to errorLog, which therefore must be set; on a
     * deserialized instance call initLoggers first, otherwise this path throws a
     * NullPointerException.
     */
    public boolean checkControllerVisibleButtonsNrOfColumns(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(ControllerVisibleButtonsNrOfColumnsError ) {
            errorLog.warning("Unable to parse attribute 'ControllerVisibleButtonsNrOfColumns'");
            String ste = "Unable to parse attribute 'ControllerVisibleButtonsNrOfColumns' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        ControllerVisibleButtonsNrOfColumns = \"" + ControllerVisibleButtonsNrOfColumnsSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseControllerVisibleButtonsNrOfColumns.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightControlVisible text, quoted in the check message and serialized, unlike its error
     * flag.
     */
    private String flightControlVisibleSt = "";
    private transient boolean flightControlVisibleError = false;
    public boolean flightControlVisible = false;
    public boolean getFlightControlVisible() {
        return flightControlVisible;
    }
    public void setFlightControlVisible(boolean flightControlVisible) {
        this.flightControlVisible= flightControlVisible;
    }
    /**
     * Reads FlightControlVisible with the same case-insensitive True/False rule: an unknown value
     * such as "on" sets the flag and stores false, and the flag is reset at the start so a later
     * correct parse clears it. A null element throws before the try.
     */
    public void parseFlightControlVisible(Element uavElement){
        flightControlVisibleSt = uavElement.getAttribute("FlightControlVisible");
        flightControlVisibleError=false;
        try {
            if(flightControlVisibleSt != null){
                if (flightControlVisibleSt.equalsIgnoreCase("True")) {
                    setFlightControlVisible(true);
                } else if (flightControlVisibleSt.equalsIgnoreCase("False")) {
                    setFlightControlVisible(false);
                } else {
                    flightControlVisibleError = true;
                    setFlightControlVisible(false);
                }
            }
            else {
                flightControlVisibleError=true;
                setFlightControlVisible(false);
            }
        }
        catch(Exception e){
            flightControlVisibleError=true;
        }
    }
    /**
     * Adds one footnote and returns false when the last parseFlightControlVisible call rejected
     * its value; otherwise it has no side effects.
     */
    public boolean checkFlightControlVisible(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightControlVisibleError ) {
            String st = "Unable to parse attribute 'FlightControlVisible' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightControlVisible = \"" + flightControlVisibleSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightControlVisible.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightControlVisibleButtonReturnHome text, quoted in the check message.
     */
    private String flightControlVisibleButtonReturnHomeSt = "";
    private transient boolean flightControlVisibleButtonReturnHomeError=false;
    public boolean flightControlVisibleButtonReturnHome = false;
    public boolean getFlightControlVisibleButtonReturnHome() {
        return flightControlVisibleButtonReturnHome;
    }
    public void setFlightControlVisibleButtonReturnHome(boolean flightControlVisibleButtonReturnHome) {
        this.flightControlVisibleButtonReturnHome= flightControlVisibleButtonReturnHome;
    }
    /**
     * Case-insensitive True/False parse of FlightControlVisibleButtonReturnHome. "False" stores
     * false without error, while a missing attribute also stores false but sets the flag, so the
     * two cases differ only through checkFlightControlVisibleButtonReturnHome.
     */
    public void parseFlightControlVisibleButtonReturnHome(Element uavElement){
        flightControlVisibleButtonReturnHomeSt = uavElement.getAttribute("FlightControlVisibleButtonReturnHome");
        flightControlVisibleButtonReturnHomeError=false;
        try {
            if(flightControlVisibleButtonReturnHomeSt != null){
                if (flightControlVisibleButtonReturnHomeSt.equalsIgnoreCase("True")) {
                    setFlightControlVisibleButtonReturnHome(true);
                } else if (flightControlVisibleButtonReturnHomeSt.equalsIgnoreCase("False")) {
                    setFlightControlVisibleButtonReturnHome(false);
                } else {
                    flightControlVisibleButtonReturnHomeError = true;
                    setFlightControlVisibleButtonReturnHome(false);
                }
            }
            else {
                flightControlVisibleButtonReturnHomeError=true;
                setFlightControlVisibleButtonReturnHome(false);
            }
        }
        catch(Exception e){
            flightControlVisibleButtonReturnHomeError=true;
        }
    }
    /**
     * Turns the parse flag into a footnote naming the UAV; checkAllProperties calls it right after
     * the Go button check.
     */
    public boolean checkFlightControlVisibleButtonReturnHome(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightControlVisibleButtonReturnHomeError ) {
            String st = "Unable to parse attribute 'FlightControlVisibleButtonReturnHome' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightControlVisibleButtonReturnHome = \"" + flightControlVisibleButtonReturnHomeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightControlVisibleButtonReturnHome.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightControlVisibleButtonGo text for the message.
     */
    private String flightControlVisibleButtonGoSt = "";
    private transient boolean flightControlVisibleButtonGoError = false;
    public boolean flightControlVisibleButtonGo = false;
    public boolean getFlightControlVisibleButtonGo() {
        return flightControlVisibleButtonGo;
    }
    public void setFlightControlVisibleButtonGo(boolean flightControlVisibleButtonGo) {
        this.flightControlVisibleButtonGo= flightControlVisibleButtonGo;
    }
    /**
     * Same parse rule for FlightControlVisibleButtonGo. Example: "tRuE" gives true without error,
     * and "" gives false with the flag set.
     */
    public void parseFlightControlVisibleButtonGo(Element uavElement){
        flightControlVisibleButtonGoSt = uavElement.getAttribute("FlightControlVisibleButtonGo");
        flightControlVisibleButtonGoError=false;
        try {
            if(flightControlVisibleButtonGoSt != null){
                if (flightControlVisibleButtonGoSt.equalsIgnoreCase("True")) {
                    setFlightControlVisibleButtonGo(true);
                } else if (flightControlVisibleButtonGoSt.equalsIgnoreCase("False")) {
                    setFlightControlVisibleButtonGo(false);
                } else {
                    flightControlVisibleButtonGoError = true;
                    setFlightControlVisibleButtonGo(false);
                }
            }
            else {
                flightControlVisibleButtonGoError=true;
                setFlightControlVisibleButtonGo(false);
            }
        }
        catch(Exception e){
            flightControlVisibleButtonGoError=true;
        }
    }
    /**
     * Reports a rejected FlightControlVisibleButtonGo value. It writes nothing to errorLog, so,
     * like the other boolean checks, it works on a deserialized instance without initLoggers.
     */
    public boolean checkFlightControlVisibleButtonGo(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightControlVisibleButtonGoError ) {
            String st = "Unable to parse attribute 'FlightControlVisibleButtonGo' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightControlVisibleButtonGo = \"" + flightControlVisibleButtonGoSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightControlVisibleButtonGo.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightControlVisibleButtonStop text for the message.
     */
    private String flightControlVisibleButtonStopSt = "";
    private transient boolean flightControlVisibleButtonStopError = false;
    public boolean flightControlVisibleButtonStop = false;
    public boolean getFlightControlVisibleButtonStop() {
        return flightControlVisibleButtonStop;
    }
    public void setFlightControlVisibleButtonStop(boolean flightControlVisibleButtonStop) {
        this.flightControlVisibleButtonStop= flightControlVisibleButtonStop;
    }
    /**
     * Same parse rule for FlightControlVisibleButtonStop; every branch overwrites the previous
     * boolean, which ends up true only for a case-insensitive "True".
     */
    public void parseFlightControlVisibleButtonStop(Element uavElement){
        flightControlVisibleButtonStopSt = uavElement.getAttribute("FlightControlVisibleButtonStop");
        flightControlVisibleButtonStopError=false;
        try {
            if(flightControlVisibleButtonStopSt != null){
                if (flightControlVisibleButtonStopSt.equalsIgnoreCase("True")) {
                    setFlightControlVisibleButtonStop(true);
                } else if (flightControlVisibleButtonStopSt.equalsIgnoreCase("False")) {
                    setFlightControlVisibleButtonStop(false);
                } else {
                    flightControlVisibleButtonStopError = true;
                    setFlightControlVisibleButtonStop(false);
                }
            }
            else {
                flightControlVisibleButtonStopError=true;
                setFlightControlVisibleButtonStop(false);
            }
        }
        catch(Exception e){
            flightControlVisibleButtonStopError=true;
        }
    }
    /**
     * One footnote and false when the Stop value was rejected during parsing.
     */
    public boolean checkFlightControlVisibleButtonStop(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightControlVisibleButtonStopError ) {
            String st = "Unable to parse attribute 'FlightControlVisibleButtonStop' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightControlVisibleButtonStop = \"" + flightControlVisibleButtonStopSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightControlVisibleButtonStop.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightControlVisibleButtonNrOfColumns text; the parsed int is public with only a setter.
     */
    private String flightControlVisibleButtonNrOfColumnsSt = "";
    public int flightControlVisibleButtonNrOfColumns = 0;
    private transient boolean flightControlVisibleButtonNrOfColumnsError = false;
    public void setFlightControlVisibleButtonNrOfColumns(int flightControlVisibleButtonNrOfColumns) {
        this.flightControlVisibleButtonNrOfColumns= flightControlVisibleButtonNrOfColumns;
    }
    /**
     * Integer parse of FlightControlVisibleButtonNrOfColumns with the same rules as the controller
     * column count: decimal int only, no range check, and a failure keeps the previous number and
     * sets the flag.
     */
    public void parseFlightControlVisibleButtonNrOfColumns(Element uavElement){
        flightControlVisibleButtonNrOfColumnsSt = uavElement.getAttribute("FlightControlVisibleButtonNrOfColumns");
        flightControlVisibleButtonNrOfColumnsError=false;
        try {
            flightControlVisibleButtonNrOfColumns=new Integer(flightControlVisibleButtonNrOfColumnsSt);
        }
        catch(Exception e){
            flightControlVisibleButtonNrOfColumnsError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure, so errorLog must be initialised before this
     * runs.
     */
    public boolean checkFlightControlVisibleButtonNrOfColumns(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightControlVisibleButtonNrOfColumnsError ) {
            errorLog.warning("Unable to parse attribute 'FlightControlVisibleButtonNrOfColumns'");
            String ste = "Unable to parse attribute 'FlightControlVisibleButtonNrOfColumns' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightControlVisibleButtonNrOfColumns = \"" + flightControlVisibleButtonNrOfColumnsSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightControlVisibleButtonNrOfColumns.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightModeVisible text for the message.
     */
    private String flightModeVisibleSt = "";
    private transient boolean flightModeVisibleError = false;
    public boolean flightModeVisible = false;
    public boolean getFlightModeVisible() {
        return flightModeVisible;
    }
    public void setFlightModeVisible(boolean flightModeVisible) {
        this.flightModeVisible= flightModeVisible;
    }
    /**
     * Case-insensitive True/False parse of FlightModeVisible; rejected text stores false and sets
     * the flag, which is cleared at the start of each call.
     */
    public void parseFlightModeVisible(Element uavElement){
        flightModeVisibleSt = uavElement.getAttribute("FlightModeVisible");
        flightModeVisibleError=false;
        try {
            if(flightModeVisibleSt != null){
                if (flightModeVisibleSt.equalsIgnoreCase("True")) {
                    setFlightModeVisible(true);
                } else if (flightModeVisibleSt.equalsIgnoreCase("False")) {
                    setFlightModeVisible(false);
                } else {
                    flightModeVisibleError = true;
                    setFlightModeVisible(false);
                }
            }
            else {
                flightModeVisibleError=true;
                setFlightModeVisible(false);
            }
        }
        catch(Exception e){
            flightModeVisibleError=true;
        }
    }
    /**
     * Reports the FlightModeVisible parse flag for the named UAV.
     */
    public boolean checkFlightModeVisible(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeVisibleError ) {
            String st = "Unable to parse attribute 'FlightModeVisible' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeVisible = \"" + flightModeVisibleSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeVisible.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightModeVisibleButtonCircle text for the message.
     */
    private String flightModeVisibleButtonCircleSt = "";
    private transient boolean flightModeVisibleButtonCircleError = false;
    public boolean flightModeVisibleButtonCircle = false;
    public boolean getFlightModeVisibleButtonCircle() {
        return flightModeVisibleButtonCircle;
    }
    public void setFlightModeVisibleButtonCircle(boolean flightModeVisibleButtonCircle) {
        this.flightModeVisibleButtonCircle= flightModeVisibleButtonCircle;
    }
    /**
     * Same True/False rule for FlightModeVisibleButtonCircle; nothing here ties this button
     * setting to the value of flightModeActive.
     */
    public void parseFlightModeVisibleButtonCircle(Element uavElement){
        flightModeVisibleButtonCircleSt = uavElement.getAttribute("FlightModeVisibleButtonCircle");
        flightModeVisibleButtonCircleError=false;
        try {
            if(flightModeVisibleButtonCircleSt != null){
                if (flightModeVisibleButtonCircleSt.equalsIgnoreCase("True")) {
                    setFlightModeVisibleButtonCircle(true);
                } else if (flightModeVisibleButtonCircleSt.equalsIgnoreCase("False")) {
                    setFlightModeVisibleButtonCircle(false);
                } else {
                    flightModeVisibleButtonCircleError = true;
                    setFlightModeVisibleButtonCircle(false);
                }
            }
            else {
                flightModeVisibleButtonCircleError=true;
                setFlightModeVisibleButtonCircle(false);
            }
        }
        catch(Exception e){
            flightModeVisibleButtonCircleError=true;
        }
    }
    /**
     * Reports the Circle button parse flag.
     */
    public boolean checkFlightModeVisibleButtonCircle(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeVisibleButtonCircleError ) {
            String st = "Unable to parse attribute 'FlightModeVisibleButtonCircle' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeVisibleButtonCircle = \"" + flightModeVisibleButtonCircleSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeVisibleButtonCircle.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightModeVisibleButtonSquare text for the message.
     */
    private String flightModeVisibleButtonSquareSt = "";
    private transient boolean flightModeVisibleButtonSquareError = false;
    public boolean flightModeVisibleButtonSquare = false;
    public boolean getFlightModeVisibleButtonSquare() {
        return flightModeVisibleButtonSquare;
    }
    public void setFlightModeVisibleButtonSquare(boolean flightModeVisibleButtonSquare) {
        this.flightModeVisibleButtonSquare= flightModeVisibleButtonSquare;
    }
    /**
     * Same True/False rule for FlightModeVisibleButtonSquare; for example "False " with a trailing
     * space is not equal to False and sets the flag.
     */
    public void parseFlightModeVisibleButtonSquare(Element uavElement){
        flightModeVisibleButtonSquareSt = uavElement.getAttribute("FlightModeVisibleButtonSquare");
        flightModeVisibleButtonSquareError=false;
        try {
            if(flightModeVisibleButtonSquareSt != null){
                if (flightModeVisibleButtonSquareSt.equalsIgnoreCase("True")) {
                    setFlightModeVisibleButtonSquare(true);
                } else if (flightModeVisibleButtonSquareSt.equalsIgnoreCase("False")) {
                    setFlightModeVisibleButtonSquare(false);
                } else {
                    flightModeVisibleButtonSquareError = true;
                    setFlightModeVisibleButtonSquare(false);
                }
            }
            else {
                flightModeVisibleButtonSquareError=true;
                setFlightModeVisibleButtonSquare(false);
            }
        }
        catch(Exception e){
            flightModeVisibleButtonSquareError=true;
        }
    }
    /**
     * Reports the Square button parse flag.
     */
    public boolean checkFlightModeVisibleButtonSquare(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeVisibleButtonSquareError ) {
            String st = "Unable to parse attribute 'FlightModeVisibleButtonSquare' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeVisibleButtonSquare = \"" + flightModeVisibleButtonSquareSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeVisibleButtonSquare.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightModeVisibleButtonPatrol2Points text for the message.
     */
    private String flightModeVisibleButtonPatrol2PointsSt = "";
    private transient boolean flightModeVisibleButtonPatrol2PointsError = false;
    public boolean flightModeVisibleButtonPatrol2Points = false;
    public boolean getFlightModeVisibleButtonPatrol2Points() {
        return flightModeVisibleButtonPatrol2Points;
    }
    public void setFlightModeVisibleButtonPatrol2Points(boolean flightModeVisibleButtonPatrol2Points) {
        this.flightModeVisibleButtonPatrol2Points= flightModeVisibleButtonPatrol2Points;
    }
    /**
     * Same True/False rule for FlightModeVisibleButtonPatrol2Points; the flag is reset first, so
     * each call judges only the element it is given.
     */
    public void parseFlightModeVisibleButtonPatrol2Points(Element uavElement){
        flightModeVisibleButtonPatrol2PointsSt = uavElement.getAttribute("FlightModeVisibleButtonPatrol2Points");
        flightModeVisibleButtonPatrol2PointsError=false;
        try {
            if(flightModeVisibleButtonPatrol2PointsSt != null){
                if (flightModeVisibleButtonPatrol2PointsSt.equalsIgnoreCase("True")) {
                    setFlightModeVisibleButtonPatrol2Points(true);
                } else if (flightModeVisibleButtonPatrol2PointsSt.equalsIgnoreCase("False")) {
                    setFlightModeVisibleButtonPatrol2Points(false);
                } else {
                    flightModeVisibleButtonPatrol2PointsError = true;
                    setFlightModeVisibleButtonPatrol2Points(false);
                }
            }
            else {
                flightModeVisibleButtonPatrol2PointsError=true;
                setFlightModeVisibleButtonPatrol2Points(false);
            }
        }
        catch(Exception e){
            flightModeVisibleButtonPatrol2PointsError=true;
        }
    }
    /**
     * Reports the Patrol2Points button parse flag.
     */
    public boolean checkFlightModeVisibleButtonPatrol2Points(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeVisibleButtonPatrol2PointsError ) {
            String st = "Unable to parse attribute 'FlightModeVisibleButtonPatrol2Points' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeVisibleButtonPatrol2Points = \"" + flightModeVisibleButtonPatrol2PointsSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeVisibleButtonPatrol2Points.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightModeVisibleButtonPatrol3Points text for the message.
     */
    private String flightModeVisibleButtonPatrol3PointsSt = "";
    private transient boolean flightModeVisibleButtonPatrol3PointsError = false;
    public boolean flightModeVisibleButtonPatrol3Points = false;
    public boolean getFlightModeVisibleButtonPatrol3Points() {
        return flightModeVisibleButtonPatrol3Points;
    }
    public void setFlightModeVisibleButtonPatrol3Points(boolean flightModeVisibleButtonPatrol3Points) {
        this.flightModeVisibleButtonPatrol3Points= flightModeVisibleButtonPatrol3Points;
    }
    /**
     * Same True/False rule for FlightModeVisibleButtonPatrol3Points; an empty attribute sets the
     * flag and stores false.
     */
    public void parseFlightModeVisibleButtonPatrol3Points(Element uavElement){
        flightModeVisibleButtonPatrol3PointsSt = uavElement.getAttribute("FlightModeVisibleButtonPatrol3Points");
        flightModeVisibleButtonPatrol3PointsError=false;
        try {
            if(flightModeVisibleButtonPatrol3PointsSt != null){
                if (flightModeVisibleButtonPatrol3PointsSt.equalsIgnoreCase("True")) {
                    setFlightModeVisibleButtonPatrol3Points(true);
                } else if (flightModeVisibleButtonPatrol3PointsSt.equalsIgnoreCase("False")) {
                    setFlightModeVisibleButtonPatrol3Points(false);
                } else {
                    flightModeVisibleButtonPatrol3PointsError = true;
                    setFlightModeVisibleButtonPatrol3Points(false);
                }
            }
            else {
                flightModeVisibleButtonPatrol3PointsError=true;
                setFlightModeVisibleButtonPatrol3Points(false);
            }
        }
        catch(Exception e){
            flightModeVisibleButtonPatrol3PointsError=true;
        }
    }
    /**
     * Reports the Patrol3Points button parse flag.
     */
    public boolean checkFlightModeVisibleButtonPatrol3Points(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeVisibleButtonPatrol3PointsError ) {
            String st = "Unable to parse attribute 'FlightModeVisibleButtonPatrol3Points' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeVisibleButtonPatrol3Points = \"" + flightModeVisibleButtonPatrol3PointsSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeVisibleButtonPatrol3Points.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightModeVisibleButtonGoTo text for the message.
     */
    private String flightModeVisibleButtonGoToSt = "";
    private transient boolean flightModeVisibleButtonGoToError = false;
    public boolean flightModeVisibleButtonGoTo = false;
    public boolean getFlightModeVisibleButtonGoTo() {
        return flightModeVisibleButtonGoTo;
    }
    public void setFlightModeVisibleButtonGoTo(boolean flightModeVisibleButtonGoTo) {
        this.flightModeVisibleButtonGoTo= flightModeVisibleButtonGoTo;
    }
    /**
     * Same True/False rule for FlightModeVisibleButtonGoTo; "true" and "TRUE" both give true.
     */
    public void parseFlightModeVisibleButtonGoTo(Element uavElement){
        flightModeVisibleButtonGoToSt = uavElement.getAttribute("FlightModeVisibleButtonGoTo");
        flightModeVisibleButtonGoToError=false;
        try {
            if(flightModeVisibleButtonGoToSt != null){
                if (flightModeVisibleButtonGoToSt.equalsIgnoreCase("True")) {
                    setFlightModeVisibleButtonGoTo(true);
                } else if (flightModeVisibleButtonGoToSt.equalsIgnoreCase("False")) {
                    setFlightModeVisibleButtonGoTo(false);
                } else {
                    flightModeVisibleButtonGoToError = true;
                    setFlightModeVisibleButtonGoTo(false);
                }
            }
            else {
                flightModeVisibleButtonGoToError=true;
                setFlightModeVisibleButtonGoTo(false);
            }
        }
        catch(Exception e){
            flightModeVisibleButtonGoToError=true;
        }
    }
    /**
     * Reports the GoTo button parse flag.
     */
    public boolean checkFlightModeVisibleButtonGoTo(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeVisibleButtonGoToError ) {
            String st = "Unable to parse attribute 'FlightModeVisibleButtonGoTo' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeVisibleButtonGoTo = \"" + flightModeVisibleButtonGoToSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeVisibleButtonGoTo.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightModeVisibleButtonGoToAndHome text for the message.
     */
    private String flightModeVisibleButtonGoToAndHomeSt = "";
    private transient boolean flightModeVisibleButtonGoToAndHomeError = false;
    public boolean flightModeVisibleButtonGoToAndHome = false;
    public boolean getFlightModeVisibleButtonGoToAndHome() {
        return flightModeVisibleButtonGoToAndHome;
    }
    public void setFlightModeVisibleButtonGoToAndHome(boolean flightModeVisibleButtonGoToAndHome) {
        this.flightModeVisibleButtonGoToAndHome= flightModeVisibleButtonGoToAndHome;
    }
    /**
     * Same True/False rule for FlightModeVisibleButtonGoToAndHome, parsed independently of the
     * GoTo button.
     */
    public void parseFlightModeVisibleButtonGoToAndHome(Element uavElement){
        flightModeVisibleButtonGoToAndHomeSt = uavElement.getAttribute("FlightModeVisibleButtonGoToAndHome");
        flightModeVisibleButtonGoToAndHomeError=false;
        try {
            if(flightModeVisibleButtonGoToAndHomeSt != null){
                if (flightModeVisibleButtonGoToAndHomeSt.equalsIgnoreCase("True")) {
                    setFlightModeVisibleButtonGoToAndHome(true);
                } else if (flightModeVisibleButtonGoToAndHomeSt.equalsIgnoreCase("False")) {
                    setFlightModeVisibleButtonGoToAndHome(false);
                } else {
                    flightModeVisibleButtonGoToAndHomeError = true;
                    setFlightModeVisibleButtonGoToAndHome(false);
                }
            }
            else {
                flightModeVisibleButtonGoToAndHomeError=true;
                setFlightModeVisibleButtonGoToAndHome(false);
            }
        }
        catch(Exception e){
            flightModeVisibleButtonGoToAndHomeError=true;
        }
    }
    /**
     * Reports the GoToAndHome button parse flag.
     */
    public boolean checkFlightModeVisibleButtonGoToAndHome(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeVisibleButtonGoToAndHomeError ) {
            String st = "Unable to parse attribute 'FlightModeVisibleButtonGoToAndHome' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeVisibleButtonGoToAndHome = \"" + flightModeVisibleButtonGoToAndHomeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeVisibleButtonGoToAndHome.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FlightModeVisibleButtonNrOfColumns text; the parsed int is public with only a setter.
     */
    private String flightModeVisibleButtonNrOfColumnsSt = "";
    public int flightModeVisibleButtonNrOfColumns = 0;
    private transient boolean flightModeVisibleButtonNrOfColumnsError=false;
    public void setFlightModeVisibleButtonNrOfColumns(int flightModeVisibleButtonNrOfColumns) {
        this.flightModeVisibleButtonNrOfColumns= flightModeVisibleButtonNrOfColumns;
    }
    /**
     * Integer parse of FlightModeVisibleButtonNrOfColumns: "2" gives 2, while "two" sets the flag
     * and keeps the previous count.
     */
    public void parseFlightModeVisibleButtonNrOfColumns(Element uavElement){
        flightModeVisibleButtonNrOfColumnsSt = uavElement.getAttribute("FlightModeVisibleButtonNrOfColumns");
        flightModeVisibleButtonNrOfColumnsError=false;
        try {
            flightModeVisibleButtonNrOfColumns=new Integer(flightModeVisibleButtonNrOfColumnsSt);
        }
        catch(Exception e){
            flightModeVisibleButtonNrOfColumnsError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure; needs errorLog to be initialised.
     */
    public boolean checkFlightModeVisibleButtonNrOfColumns(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeVisibleButtonNrOfColumnsError ) {
            errorLog.warning("Unable to parse attribute 'FlightModeVisibleButtonNrOfColumns'");
            String ste = "Unable to parse attribute 'FlightModeVisibleButtonNrOfColumns' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeVisibleButtonNrOfColumns = \"" + flightModeVisibleButtonNrOfColumnsSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeVisibleButtonNrOfColumns.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw name of the flight mode, kept as text rather than mapped to a constant, and validated
     * only by checkFlightModeActive.
     */
    public String flightModeActive = "";
    public String getFlightModeActive() {
        return flightModeActive;
    }
    public void setFlightModeActive(String flightModeActive) {
        this.flightModeActive= flightModeActive;
    }
    /**
     * Stores FlightModeActive without mapping it; a null element is caught, keeps the previous
     * value, and produces a warning and a footnote.
     */
    public void parseFlightModeActive(Element uavElement, ConfigCheckInterface configCheck){
        try {
            flightModeActive = uavElement.getAttribute("FlightModeActive");
            setFlightModeActive(flightModeActive);
        }
        catch(Exception e){
            errorLog.warning("Unable to parse attribute 'FlightModeActive', = '"+flightModeActive+"'");
            String ste = "Unable to parse attribute 'FlightModeActive' for some <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeActive = \"" + flightModeActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeActive.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Accepts Circle, GoTo or GoToAndHome, ignoring case; any other text, such as "Square" or the
     * empty value of a missing attribute, gives the not-allowed footnote and false. Example:
     * "gotoandhome" passes because the comparison ignores case.
     */
    public boolean checkFlightModeActive(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeActive == null ) {
            String st = "Unable to parse attribute 'FlightModeActive' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeActive = \"" + flightModeActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkFlightModeActive\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        else if(flightModeActive.equalsIgnoreCase("Circle")){
        }
        else if(flightModeActive.equalsIgnoreCase("GoTo")){
        }
        else if(flightModeActive.equalsIgnoreCase("GoToAndHome")){
        }
        else {
            ok = false;
        }
        if(!ok){
            String st = "FlightModeActive \""+flightModeActive+"\" is not allowed, for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        IDName = \"" + flightModeActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkFlightModeActive\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok=false;
        }
        return ok;
    }

    /**
     * Mapped FlightModeChange constant that canChangeFlightModeNow compares against; it stays 0
     * until parseFlightModeChange recognises a value.
     */
    public int flightModeChange = 0;
    /**
     * Raw FlightModeChange text, validated by checkFlightModeChange.
     */
    public String flightModeChangeSt = "";
    public int getFlightModeChange() {
        return flightModeChange;
    }
    public void setFlightModeChange(int flightModeChange) {
        this.flightModeChange= flightModeChange;
    }
    /**
     * Maps HomeBase or Always, ignoring case, to its constant; any other value leaves
     * flightModeChange unchanged and is only reported later by checkFlightModeChange. The catch
     * covers a null element.
     */
    public void parseFlightModeChange(Element uavElement, ConfigCheckInterface configCheck){
        try {
            flightModeChangeSt = uavElement.getAttribute("FlightModeChange");
            if(flightModeChangeSt.equalsIgnoreCase("HomeBase"))setFlightModeChange(FlightModeChangeHomeBase);
            else if(flightModeChangeSt.equalsIgnoreCase("Always"))setFlightModeChange(FlightModeChangeAlways);
        }
        catch(Exception e){
            errorLog.warning("Unable to parse attribute 'FlightModeChange', = '"+flightModeChange+"'");
            String ste = "Unable to parse attribute 'FlightModeChange' for some <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeChange = \"" + flightModeChange + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFlightModeChange.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Accepts HomeBase or Always, the two names the parse step maps, ignoring case; any other
     * value, including an empty one, yields the footnote and false.
     */
    public boolean checkFlightModeChange(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(flightModeChangeSt == null ) {
            String st = "Unable to parse attribute 'FlightModeChange' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FlightModeChange = \"" + flightModeChangeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkFlightModeChange\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        else if(flightModeChangeSt.equalsIgnoreCase("HomeBase")) {
        }
        else if(flightModeChangeSt.equalsIgnoreCase("Always")){
        }
        else {
            ok = false;
        }
        if(!ok){
            String st = "FlightModeChange \""+flightModeChangeSt+"\" is not allowed, for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        IDName = \"" + flightModeChangeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkFlightModeChange\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok=false;
        }
        return ok;
    }
    /**
     * Reads the change rule and the home flag from the UAV data attached to the given unit, not
     * from this instance's fields. Under the Always rule the result is true when the unit's
     * activity is 1 or 12; under the HomeBase rule it is true only when atHomePos is set and
     * activity is 1. Example: HomeBase rule, atHomePos true and activity 12 give false. Any other
     * rule value, such as 0 from an unrecognised attribute, gives false. unitData and its UAV data
     * must be non-null.
     */
    public boolean canChangeFlightModeNow(UnitData unitData){
        if((unitData.getUAVData().flightModeChange == FlightModeChangeAlways) && ((unitData.getActivity() == 1)||(unitData.getActivity() == 12)))return true;
        else if((unitData.getUAVData().flightModeChange == FlightModeChangeHomeBase) && (unitData.getUAVData().atHomePos==true)){
            if(unitData.getActivity() == 1){
                return true;
            }
        }
        return false;
    }

    /**
     * Raw WorkModeVisible text for the message.
     */
    private String workModeVisibleSt = "";
    private transient boolean workModeVisibleError = false;
    public boolean workModeVisible = false;
    public boolean getWorkModeVisible() {
        return workModeVisible;
    }
    public void setWorkModeVisible(boolean workModeVisible) {
        this.workModeVisible= workModeVisible;
    }
    /**
     * Case-insensitive True/False parse of WorkModeVisible; a rejected value stores false and sets
     * the flag, which is cleared at the start of each call.
     */
    public void parseWorkModeVisible(Element uavElement){
        workModeVisibleSt = uavElement.getAttribute("WorkModeVisible");
        workModeVisibleError=false;
        try {
            if(workModeVisibleSt != null){
                if (workModeVisibleSt.equalsIgnoreCase("True")) {
                    setWorkModeVisible(true);
                } else if (workModeVisibleSt.equalsIgnoreCase("False")) {
                    setWorkModeVisible(false);
                } else {
                    workModeVisibleError = true;
                    setWorkModeVisible(false);
                }
            }
            else {
                workModeVisibleError=true;
                setWorkModeVisible(false);
            }
        }
        catch(Exception e){
            workModeVisibleError=true;
        }
    }
    /**
     * Reports the WorkModeVisible parse flag.
     */
    public boolean checkWorkModeVisible(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeVisibleError ) {
            String st = "Unable to parse attribute 'WorkModeVisible' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeVisible = \"" + workModeVisibleSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeVisible.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WorkModeVisibleButtonFightFire text for the message.
     */
    private String workModeVisibleButtonFightFireSt = "";
    private transient boolean workModeVisibleButtonFightFireError = false;
    public boolean workModeVisibleButtonFightFire = false;
    public boolean getWorkModeVisibleButtonFightFire() {
        return workModeVisibleButtonFightFire;
    }
    public void setWorkModeVisibleButtonFightFire(boolean workModeVisibleButtonFightFire) {
        this.workModeVisibleButtonFightFire= workModeVisibleButtonFightFire;
    }
    /**
     * Same True/False rule for WorkModeVisibleButtonFightFire, independent of which work mode is
     * active.
     */
    public void parseWorkModeVisibleButtonFightFire(Element uavElement){
        workModeVisibleButtonFightFireSt = uavElement.getAttribute("WorkModeVisibleButtonFightFire");
        workModeVisibleButtonFightFireError=false;
        try {
            if(workModeVisibleButtonFightFireSt != null){
                if (workModeVisibleButtonFightFireSt.equalsIgnoreCase("True")) {
                    setWorkModeVisibleButtonFightFire(true);
                } else if (workModeVisibleButtonFightFireSt.equalsIgnoreCase("False")) {
                    setWorkModeVisibleButtonFightFire(false);
                } else {
                    workModeVisibleButtonFightFireError = true;
                    setWorkModeVisibleButtonFightFire(false);
                }
            }
            else {
                workModeVisibleButtonFightFireError=true;
                setWorkModeVisibleButtonFightFire(false);
            }
        }
        catch(Exception e){
            workModeVisibleButtonFightFireError=true;
        }
    }
    /**
     * Reports the FightFire button parse flag.
     */
    public boolean checkWorkModeVisibleButtonFightFire(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeVisibleButtonFightFireError ) {
            String st = "Unable to parse attribute 'WorkModeVisibleButtonFightFire' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeVisibleButtonFightFire = \"" + workModeVisibleButtonFightFireSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeVisibleButtonFightFire.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WorkModeVisibleButtonReconnaissance text for the message.
     */
    private String workModeVisibleButtonReconnaissanceSt = "";
    private transient boolean workModeVisibleButtonReconnaissanceError = false;
    public boolean workModeVisibleButtonReconnaissance = false;
    public boolean getWorkModeVisibleButtonReconnaissance() {
        return workModeVisibleButtonReconnaissance;
    }
    public void setWorkModeVisibleButtonReconnaissance(boolean workModeVisibleButtonReconnaissance) {
        this.workModeVisibleButtonReconnaissance= workModeVisibleButtonReconnaissance;
    }
    /**
     * Same True/False rule for WorkModeVisibleButtonReconnaissance; "Yes" sets the flag and stores
     * false.
     */
    public void parseWorkModeVisibleButtonReconnaissance(Element uavElement){
        workModeVisibleButtonReconnaissanceSt = uavElement.getAttribute("WorkModeVisibleButtonReconnaissance");
        workModeVisibleButtonReconnaissanceError=false;
        try {
            if(workModeVisibleButtonReconnaissanceSt != null){
                if (workModeVisibleButtonReconnaissanceSt.equalsIgnoreCase("True")) {
                    setWorkModeVisibleButtonReconnaissance(true);
                } else if (workModeVisibleButtonReconnaissanceSt.equalsIgnoreCase("False")) {
                    setWorkModeVisibleButtonReconnaissance(false);
                } else {
                    workModeVisibleButtonReconnaissanceError = true;
                    setWorkModeVisibleButtonReconnaissance(false);
                }
            }
            else {
                workModeVisibleButtonReconnaissanceError=true;
                setWorkModeVisibleButtonReconnaissance(false);
            }
        }
        catch(Exception e){
            workModeVisibleButtonReconnaissanceError=true;
        }
    }
    /**
     * Reports the Reconnaissance button parse flag.
     */
    public boolean checkWorkModeVisibleButtonReconnaissance(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeVisibleButtonReconnaissanceError ) {
            String st = "Unable to parse attribute 'WorkModeVisibleButtonReconnaissance' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeVisibleButtonReconnaissance = \"" + workModeVisibleButtonReconnaissanceSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeVisibleButtonReconnaissance.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WaterControlVisibleButtonDrop text for the message.
     */
    private String waterControlVisibleButtonDropSt = "";
    private transient boolean waterControlVisibleButtonDropError = false;
    public boolean waterControlVisibleButtonDrop = false;
    public boolean getWaterControlVisibleButtonDrop() {
        return waterControlVisibleButtonDrop;
    }
    public void setWaterControlVisibleButtonDrop(boolean waterControlVisibleButtonDrop) {
        this.waterControlVisibleButtonDrop= waterControlVisibleButtonDrop;
    }
    /**
     * Same True/False rule for WaterControlVisibleButtonDrop, parsed independently of
     * waterControlType.
     */
    public void parseWaterControlVisibleButtonDrop(Element uavElement){
        waterControlVisibleButtonDropSt = uavElement.getAttribute("WaterControlVisibleButtonDrop");
        waterControlVisibleButtonDropError=false;
        try {
            if(waterControlVisibleButtonDropSt != null){
                if (waterControlVisibleButtonDropSt.equalsIgnoreCase("True")) {
                    setWaterControlVisibleButtonDrop(true);
                } else if (waterControlVisibleButtonDropSt.equalsIgnoreCase("False")) {
                    setWaterControlVisibleButtonDrop(false);
                } else {
                    waterControlVisibleButtonDropError = true;
                    setWaterControlVisibleButtonDrop(false);
                }
            }
            else {
                waterControlVisibleButtonDropError=true;
                setWaterControlVisibleButtonDrop(false);
            }
        }
        catch(Exception e){
            waterControlVisibleButtonDropError=true;
        }
    }
    /**
     * Reports the Drop button parse flag.
     */
    public boolean checkWaterControlVisibleButtonDrop(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(waterControlVisibleButtonDropError ) {
            String st = "Unable to parse attribute 'WaterControlVisibleButtonDrop' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WaterControlVisibleButtonDrop = \"" + waterControlVisibleButtonDropSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWaterControlVisibleButtonDrop.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WaterControlVisibleButtonReFill text for the message.
     */
    private String waterControlVisibleButtonReFillSt = "";
    private transient boolean waterControlVisibleButtonReFillError = false;
    public boolean waterControlVisibleButtonReFill = false;
    public boolean getWaterControlVisibleButtonReFill() {
        return waterControlVisibleButtonReFill;
    }
    public void setWaterControlVisibleButtonReFill(boolean waterControlVisibleButtonReFill) {
        this.waterControlVisibleButtonReFill= waterControlVisibleButtonReFill;
    }
    /**
     * Same True/False rule for WaterControlVisibleButtonReFill; a missing attribute stores false
     * and sets the flag.
     */
    public void parseWaterControlVisibleButtonReFill(Element uavElement){
        waterControlVisibleButtonReFillSt = uavElement.getAttribute("WaterControlVisibleButtonReFill");
        waterControlVisibleButtonReFillError=false;
        try {
            if(waterControlVisibleButtonReFillSt != null){
                if (waterControlVisibleButtonReFillSt.equalsIgnoreCase("True")) {
                    setWaterControlVisibleButtonReFill(true);
                } else if (waterControlVisibleButtonReFillSt.equalsIgnoreCase("False")) {
                    setWaterControlVisibleButtonReFill(false);
                } else {
                    waterControlVisibleButtonReFillError = true;
                    setWaterControlVisibleButtonReFill(false);
                }
            }
            else {
                waterControlVisibleButtonReFillError=true;
                setWaterControlVisibleButtonReFill(false);
            }
        }
        catch(Exception e){
            waterControlVisibleButtonReFillError=true;
        }
    }
    /**
     * Reports the ReFill button parse flag.
     */
    public boolean checkWaterControlVisibleButtonReFill(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(waterControlVisibleButtonReFillError ) {
            String st = "Unable to parse attribute 'WaterControlVisibleButtonReFill' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WaterControlVisibleButtonReFill = \"" + waterControlVisibleButtonReFillSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWaterControlVisibleButtonReFill.\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }


    /**
     * Raw WorkModeVisibleButtonNrOfColumns text; the parsed int is public with only a setter.
     */
    private String workModeVisibleButtonNrOfColumnsSt = "";
    public int workModeVisibleButtonNrOfColumns = 0;
    private transient boolean workModeVisibleButtonNrOfColumnsError=false;
    public void setWorkModeVisibleButtonNrOfColumns(int workModeVisibleButtonNrOfColumns) {
        this.workModeVisibleButtonNrOfColumns= workModeVisibleButtonNrOfColumns;
    }
    /**
     * Integer parse of WorkModeVisibleButtonNrOfColumns: decimal int only, no range check, and a
     * failure keeps the previous count and sets the flag.
     */
    public void parseWorkModeVisibleButtonNrOfColumns(Element uavElement){
        workModeVisibleButtonNrOfColumnsSt = uavElement.getAttribute("WorkModeVisibleButtonNrOfColumns");
        workModeVisibleButtonNrOfColumnsError=false;
        try {
            workModeVisibleButtonNrOfColumns=new Integer(workModeVisibleButtonNrOfColumnsSt);
        }
        catch(Exception e){
            workModeVisibleButtonNrOfColumnsError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure; needs errorLog to be initialised.
     */
    public boolean checkWorkModeVisibleButtonNrOfColumns(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeVisibleButtonNrOfColumnsError ) {
            errorLog.warning("Unable to parse attribute 'WorkModeVisibleButtonNrOfColumns'");
            String ste = "Unable to parse attribute 'WorkModeVisibleButtonNrOfColumns' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeVisibleButtonNrOfColumns = \"" + workModeVisibleButtonNrOfColumnsSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeVisibleButtonNrOfColumns.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw InfoColumnSize text; the parsed int is public with only a setter.
     */
    private String infoColumnSizeSt = "";
    public int infoColumnSize = 0;
    private transient boolean infoColumnSizeError=false;
    public void setInfoColumnSize(int infoColumnSize) {
        this.infoColumnSize= infoColumnSize;
    }
    /**
     * Integer parse of InfoColumnSize: "150" gives 150, while "150px" sets the flag and keeps the
     * previous size.
     */
    public void parseInfoColumnSize(Element uavElement){
        infoColumnSizeSt = uavElement.getAttribute("InfoColumnSize");
        infoColumnSizeError=false;
        try {
            infoColumnSize=new Integer(infoColumnSizeSt);
        }
        catch(Exception e){
            infoColumnSizeError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote when InfoColumnSize could not be parsed.
     */
    public boolean checkInfoColumnSize(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(infoColumnSizeError ) {
            errorLog.warning("Unable to parse attribute 'InfoColumnSize'");
            String ste = "Unable to parse attribute 'InfoColumnSize' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        InfoColumnSize = \"" + infoColumnSizeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseInfoColumnSize.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WaterControlType text, kept as a string and validated by checkWaterControlType.
     */
    public String waterControlType = "";
    public String getWaterControlType() {
        return waterControlType;
    }
    public void setWaterControlType(String waterControlType) {
        this.waterControlType= waterControlType;
    }
    /**
     * Stores WaterControlType as it is; a null element is caught, keeps the previous value, and
     * produces a warning and a footnote.
     */
    public void parseWaterControlType(Element uavElement, ConfigCheckInterface configCheck){
        try {
            waterControlType = uavElement.getAttribute("WaterControlType");
            setWaterControlType(waterControlType);
        }
        catch(Exception e){
            errorLog.warning("Unable to parse attribute 'WaterControlType', = '"+waterControlType+"'");
            String ste = "Unable to parse attribute 'WaterControlType' for some <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        WaterControlType = \"" + waterControlType + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWaterControlType.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Accepts Auto or Manual, ignoring case. Example: "manual" passes, while "Automatic" or an
     * empty value produces a footnote quoting the raw value and false.
     */
    public boolean checkWaterControlType(String unitIDName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(waterControlType == null ) {
            String st = "Unable to parse attribute 'WaterControlType' for <UAV> with name '"+unitIDName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WaterControlType = \"" + waterControlType + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkWaterControlType\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        else if(waterControlType.equalsIgnoreCase("Auto")){
        }
        else if(waterControlType.equalsIgnoreCase("Manual")){
        }
        else {
            ok = false;
        }
        if(!ok){
            String st = "WaterControlType \""+waterControlType+"\" is not allowed.\r\n<UAVs>...\r\n    <UAV ...\r\n        waterControlType = \"" + waterControlType + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkWaterControlType\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok=false;
        }
        return ok;
    }

    /**
     * Raw WaterControlVisibleButtonNrOfColumns text; the parsed int is public with only a setter.
     */
    private String waterControlVisibleButtonNrOfColumnsSt = "";
    public int waterControlVisibleButtonNrOfColumns = 0;
    private transient boolean waterControlVisibleButtonNrOfColumnsError=false;
    public void setWaterControlVisibleButtonNrOfColumns(int waterControlVisibleButtonNrOfColumns) {
        this.waterControlVisibleButtonNrOfColumns= waterControlVisibleButtonNrOfColumns;
    }
    /**
     * Integer parse of WaterControlVisibleButtonNrOfColumns with the same rules as the other
     * column counts.
     */
    public void parseWaterControlVisibleButtonNrOfColumns(Element uavElement){
        waterControlVisibleButtonNrOfColumnsSt = uavElement.getAttribute("WaterControlVisibleButtonNrOfColumns");
        waterControlVisibleButtonNrOfColumnsError=false;
        try {
            waterControlVisibleButtonNrOfColumns=new Integer(waterControlVisibleButtonNrOfColumnsSt);
        }
        catch(Exception e){
            waterControlVisibleButtonNrOfColumnsError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure; needs errorLog to be initialised.
     */
    public boolean checkWaterControlVisibleButtonNrOfColumns(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(waterControlVisibleButtonNrOfColumnsError ) {
            errorLog.warning("Unable to parse attribute 'WaterControlVisibleButtonNrOfColumns'");
            String ste = "Unable to parse attribute 'WaterControlVisibleButtonNrOfColumns' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WaterControlVisibleButtonNrOfColumns = \"" + waterControlVisibleButtonNrOfColumnsSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWaterControlVisibleButtonNrOfColumns.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw name of the work mode, kept as text and validated by checkWorkModeActive.
     */
    public String workModeActive = "";
    public String getWorkModeActive() {
        return workModeActive;
    }
    public void setWorkModeActive(String workModeActive) {
        this.workModeActive= workModeActive;
    }
    /**
     * Stores WorkModeActive as it is; a null element is caught, keeps the previous value, and
     * produces a warning and a footnote.
     */
    public void parseWorkModeActive(Element uavElement, ConfigCheckInterface configCheck){
        try {
            workModeActive = uavElement.getAttribute("WorkModeActive");
            setWorkModeActive(workModeActive);
        }
        catch(Exception e){
            errorLog.warning("Unable to parse attribute 'WorkModeActive', = '"+workModeActive+"'");
            String ste = "Unable to parse attribute 'WorkModeActive' for some <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeActive = \"" + workModeActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeActive.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Accepts FightFire or Reconnaissance, ignoring case; for example "fightfire" passes, while
     * "Recon" or an empty value gives the not-allowed footnote and false.
     */
    public boolean checkWorkModeActive(String unitIDName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeActive == null ) {
            String st = "Unable to parse attribute 'WorkModeActive' for element <UAV> with name '"+unitIDName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeActive = \"" + workModeActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkWorkModeActive\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        else if(workModeActive.equalsIgnoreCase("FightFire")){
        }
        else if(workModeActive.equalsIgnoreCase("Reconnaissance")){
        }
        else {
            ok = false;
        }
        if(!ok){
            String st = "WorkModeActive \""+workModeActive+"\" is not allowed, for element <UAV> with name '"+unitIDName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        IDName = \"" + workModeActive + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkWorkModeActive\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok=false;
        }
        return ok;
    }

    /**
     * Mapped WorkModeChange constant, 0 until parseWorkModeChange recognises a value.
     */
    public int workModeChange = 0;
    /**
     * Raw WorkModeChange text, validated by checkWorkModeChange.
     */
    public String workModeChangeSt = "";
    public int getWorkModeChange() {
        return workModeChange;
    }
    public void setWorkModeChange(int workModeChange) {
        this.workModeChange= workModeChange;
    }
    /**
     * Maps HomeBase or Always, ignoring case, to its constant; other values leave workModeChange
     * unchanged and are reported only by the check.
     */
    public void parseWorkModeChange(Element uavElement, ConfigCheckInterface configCheck){
        try {
            workModeChangeSt = uavElement.getAttribute("WorkModeChange");
            if(workModeChangeSt.equalsIgnoreCase("HomeBase"))setWorkModeChange(WorkModeChangeHomeBase);
            else if(workModeChangeSt.equalsIgnoreCase("Always"))setWorkModeChange(WorkModeChangeAlways);
        }
        catch(Exception e){
            errorLog.warning("Unable to parse attribute 'WorkModeChange', = '"+workModeChangeSt+"'");
            String ste = "Unable to parse attribute 'WorkModeChange' for some <UAV> element in the <UAVs> element.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeChange = \"" + workModeChangeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeChange.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
        }
    }
    /**
     * Only HomeBase, ignoring case, is accepted here; every other raw value, including an empty
     * one, gives the footnote and false.
     */
    public boolean checkWorkModeChange(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeChangeSt == null ) {
            String st = "Unable to parse attribute 'WorkModeChange' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeChange = \"" + workModeChangeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkWorkModeChange\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        else if(workModeChangeSt.equalsIgnoreCase("HomeBase")) {
        }
        else {
            ok = false;
        }
        if(!ok){
            String st = "WorkModeChange \""+workModeChangeSt+"\" is not allowed, for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        IDName = \"" + workModeChangeSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.checkWorkModeChange\r\n\r\n";
            configCheck.setFootText(st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok=false;
        }
        return ok;
    }

    /**
     * Raw WorkModeFightFireMovingSpeed text; the parsed int is public with only a setter.
     */
    private String workModeFightFireMovingSpeedSt = "";
    public int workModeFightFireMovingSpeed = 0;
    private transient boolean workModeFightFireMovingSpeedError=false;
    public void setWorkModeFightFireMovingSpeed(int workModeFightFireMovingSpeed) {
        this.workModeFightFireMovingSpeed= workModeFightFireMovingSpeed;
    }
    /**
     * Integer parse of WorkModeFightFireMovingSpeed: "12" gives 12, while "12.5" sets the flag and
     * keeps the previous speed, since this field takes whole numbers only.
     */
    public void parseWorkModeFightFireMovingSpeed(Element uavElement){
        workModeFightFireMovingSpeedSt = uavElement.getAttribute("WorkModeFightFireMovingSpeed");
        workModeFightFireMovingSpeedError=false;
        try {
            workModeFightFireMovingSpeed=new Integer(workModeFightFireMovingSpeedSt);
        }
        catch(Exception e){
            workModeFightFireMovingSpeedError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure; needs errorLog to be initialised.
     */
    public boolean checkWorkModeFightFireMovingSpeed(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeFightFireMovingSpeedError) {
            errorLog.warning("Unable to parse attribute 'WorkModeFightFireMovingSpeed'");
            String ste = "Unable to parse attribute 'WorkModeFightFireMovingSpeed' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeFightFireMovingSpeed = \"" + workModeFightFireMovingSpeedSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeFightFireMovingSpeed.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WorkModeReconnMovingSpeed text; the parsed int is public with only a setter.
     */
    private String workModeReconnMovingSpeedSt = "";
    public int workModeReconnMovingSpeed = 0;
    private transient boolean workModeReconnMovingSpeedError=false;
    public void setWorkModeReconnMovingSpeed(int workModeReconnMovingSpeed) {
        this.workModeReconnMovingSpeed= workModeReconnMovingSpeed;
    }
    /**
     * Integer parse of WorkModeReconnMovingSpeed with no range check, so 0 or a negative speed
     * passes.
     */
    public void parseWorkModeReconnMovingSpeed(Element uavElement){
        workModeReconnMovingSpeedSt = uavElement.getAttribute("WorkModeReconnMovingSpeed");
        workModeReconnMovingSpeedError=false;
        try {
            workModeReconnMovingSpeed=new Integer(workModeReconnMovingSpeedSt);
        }
        catch(Exception e){
            workModeReconnMovingSpeedError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure; needs errorLog to be initialised.
     */
    public boolean checkWorkModeReconnMovingSpeed(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeReconnMovingSpeedError) {
            errorLog.warning("Unable to parse attribute 'WorkModeReconnMovingSpeed'");
            String ste = "Unable to parse attribute 'WorkModeReconnMovingSpeed' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeReconnMovingSpeed = \"" + workModeReconnMovingSpeedSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeReconnMovingSpeed.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WorkModeFightFireMovingCost text; the parsed float is public with only a setter.
     */
    private String workModeFightFireMovingCostSt = "";
    public float workModeFightFireMovingCost = 0;
    private transient boolean workModeFightFireMovingCostError=false;
    public void setWorkModeFightFireMovingCost(float workModeFightFireMovingCost) {
        this.workModeFightFireMovingCost= workModeFightFireMovingCost;
    }
    /**
     * Converts with the Float constructor, which accepts decimal and exponent forms: "0.75" gives
     * 0.75f and "1e-2" gives 0.01f, while "" or "abc" sets the flag and keeps the previous value.
     * Float parsing also tolerates surrounding whitespace and accepts NaN and Infinity, none of
     * which is range-checked here.
     */
    public void parseWorkModeFightFireMovingCost(Element uavElement){
        workModeFightFireMovingCostSt = uavElement.getAttribute("WorkModeFightFireMovingCost");
        workModeFightFireMovingCostError=false;
        try {
            workModeFightFireMovingCost=new Float(workModeFightFireMovingCostSt);
        }
        catch(Exception e){
            workModeFightFireMovingCostError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure; needs errorLog to be initialised.
     */
    public boolean checkWorkModeFightFireMovingCost(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeFightFireMovingCostError) {
            errorLog.warning("Unable to parse attribute 'WorkModeFightFireMovingCost'");
            String ste = "Unable to parse attribute 'WorkModeFightFireMovingCost' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeFightFireMovingCost = \"" + workModeFightFireMovingCostSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeFightFireMovingCost.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WorkModeReconnMovingCost text; the parsed float is public with only a setter.
     */
    private String workModeReconnMovingCostSt = "";
    public float workModeReconnMovingCost = 0;
    private transient boolean workModeReconnMovingCostError=false;
    public void setWorkModeReconnMovingCost(float workModeReconnMovingCost) {
        this.workModeReconnMovingCost= workModeReconnMovingCost;
    }
    /**
     * Float parse of WorkModeReconnMovingCost with the same rules as the fire-fighting cost.
     */
    public void parseWorkModeReconnMovingCost(Element uavElement){
        workModeReconnMovingCostSt = uavElement.getAttribute("WorkModeReconnMovingCost");
        workModeReconnMovingCostError=false;
        try {
            workModeReconnMovingCost=new Float(workModeReconnMovingCostSt);
        }
        catch(Exception e){
            workModeReconnMovingCostError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure.
     */
    public boolean checkWorkModeReconnMovingCost(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeReconnMovingCostError) {
            errorLog.warning("Unable to parse attribute 'WorkModeReconnMovingCost'");
            String ste = "Unable to parse attribute 'WorkModeReconnMovingCost' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeReconnMovingCost = \"" + workModeReconnMovingCostSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeReconnMovingCost.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WorkModeFightFireFuelLevelCountDownSpeed text; the parsed float is public with only a
     * setter.
     */
    private String workModeFightFireFuelLevelCountDownSpeedSt = "";
    public float workModeFightFireFuelLevelCountDownSpeed = 0;
    private transient boolean workModeFightFireFuelLevelCountDownSpeedError=false;
    public void setWorkModeFightFireFuelLevelCountDownSpeed(float workModeFightFireFuelLevelCountDownSpeed) {
        this.workModeFightFireFuelLevelCountDownSpeed= workModeFightFireFuelLevelCountDownSpeed;
    }
    /**
     * Float parse of WorkModeFightFireFuelLevelCountDownSpeed: "0.5" gives 0.5f, and a failure
     * keeps the previous value and sets the flag.
     */
    public void parseWorkModeFightFireFuelLevelCountDownSpeed(Element uavElement){
        workModeFightFireFuelLevelCountDownSpeedSt = uavElement.getAttribute("WorkModeFightFireFuelLevelCountDownSpeed");
        workModeFightFireFuelLevelCountDownSpeedError=false;
        try {
            workModeFightFireFuelLevelCountDownSpeed=new Float(workModeFightFireFuelLevelCountDownSpeedSt);
        }
        catch(Exception e){
            workModeFightFireFuelLevelCountDownSpeedError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure.
     */
    public boolean checkWorkModeFightFireFuelLevelCountDownSpeed(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeFightFireFuelLevelCountDownSpeedError) {
            errorLog.warning("Unable to parse attribute 'WorkModeFightFireFuelLevelCountDownSpeed'");
            String ste = "Unable to parse attribute 'WorkModeFightFireFuelLevelCountDownSpeed' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeFightFireFuelLevelCountDownSpeed = \"" + workModeFightFireFuelLevelCountDownSpeedSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeFightFireFuelLevelCountDownSpeed.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw WorkModeReconnFuelLevelCountDownSpeed text; the parsed float is public with only a
     * setter.
     */
    private String workModeReconnFuelLevelCountDownSpeedSt = "";
    public float workModeReconnFuelLevelCountDownSpeed = 0;
    private transient boolean workModeReconnFuelLevelCountDownSpeedError=false;
    public void setWorkModeReconnFuelLevelCountDownSpeed(float workModeReconnFuelLevelCountDownSpeed) {
        this.workModeReconnFuelLevelCountDownSpeed= workModeReconnFuelLevelCountDownSpeed;
    }
    /**
     * Float parse of WorkModeReconnFuelLevelCountDownSpeed with the same rules as the
     * fire-fighting rate.
     */
    public void parseWorkModeReconnFuelLevelCountDownSpeed(Element uavElement){
        workModeReconnFuelLevelCountDownSpeedSt = uavElement.getAttribute("WorkModeReconnFuelLevelCountDownSpeed");
        workModeReconnFuelLevelCountDownSpeedError=false;
        try {
            workModeReconnFuelLevelCountDownSpeed=new Float(workModeReconnFuelLevelCountDownSpeedSt);
        }
        catch(Exception e){
            workModeReconnFuelLevelCountDownSpeedError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure.
     */
    public boolean checkWorkModeReconnFuelLevelCountDownSpeed(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(workModeReconnFuelLevelCountDownSpeedError) {
            errorLog.warning("Unable to parse attribute 'WorkModeReconnFuelLevelCountDownSpeed'");
            String ste = "Unable to parse attribute 'WorkModeReconnFuelLevelCountDownSpeed' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        WorkModeReconnFuelLevelCountDownSpeed = \"" + workModeReconnFuelLevelCountDownSpeedSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseWorkModeReconnFuelLevelCountDownSpeed.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Raw FireFighterCloseOutArea text; the parsed int is public with only a setter.
     */
    private String fireFighterCloseOutAreaSt = "";
    public int fireFighterCloseOutArea = 0;
    private transient boolean fireFighterCloseOutAreaError=false;
    public void setFireFighterCloseOutArea(int fireFighterCloseOutArea) {
        this.fireFighterCloseOutArea= fireFighterCloseOutArea;
    }
    /**
     * Integer parse of FireFighterCloseOutArea: decimal int only, no range check, and a failure
     * keeps the previous value and sets the flag.
     */
    public void parseFireFighterCloseOutArea(Element uavElement){
        fireFighterCloseOutAreaSt = uavElement.getAttribute("FireFighterCloseOutArea");
        fireFighterCloseOutAreaError=false;
        try {
            fireFighterCloseOutArea=new Integer(fireFighterCloseOutAreaSt);
        }
        catch(Exception e){
            fireFighterCloseOutAreaError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote on failure.
     */
    public boolean checkFireFighterCloseOutArea(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(fireFighterCloseOutAreaError) {
            errorLog.warning("Unable to parse attribute 'FireFighterCloseOutArea'");
            String ste = "Unable to parse attribute 'FireFighterCloseOutArea' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FireFighterCloseOutArea = \"" + fireFighterCloseOutAreaSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFireFighterCloseOutArea.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    public int fireFighterNrOfDrops = 0;

    /**
     * Raw text of the FireFighterNrOfDrops attribute, stored under a name with a Max suffix.
     */
    private String fireFighterNrOfDropsMaxSt = "";
    public int fireFighterNrOfDropsMax = 0;
    private transient boolean fireFighterNrOfDropsMaxError=false;
    public void setFireFighterNrOfDropsMax(int fireFighterNrOfDropsMax) {
        this.fireFighterNrOfDropsMax= fireFighterNrOfDropsMax;
    }
    /**
     * Reads the attribute named FireFighterNrOfDrops into fireFighterNrOfDropsMax; messages use
     * the attribute name so the config author can find it. "4" gives 4, while "" sets the flag.
     */
    public void parseFireFighterNrOfDropsMax(Element uavElement){
        fireFighterNrOfDropsMaxSt = uavElement.getAttribute("FireFighterNrOfDrops");
        fireFighterNrOfDropsMaxError=false;
        try {
            fireFighterNrOfDropsMax=new Integer(fireFighterNrOfDropsMaxSt);
        }
        catch(Exception e){
            fireFighterNrOfDropsMaxError=true;
        }
    }
    /**
     * Logs a warning and adds a footnote when the drop count could not be parsed.
     */
    public boolean checkFireFighterNrOfDropsMax(String idName, ConfigCheckInterface configCheck){
        boolean ok = true;
        if(fireFighterNrOfDropsMaxError) {
            errorLog.warning("Unable to parse attribute 'FireFighterNrOfDrops'");
            String ste = "Unable to parse attribute 'FireFighterNrOfDrops' for element <UAV> with name '"+idName+"'.\r\n<UAVs>...\r\n    <UAV ...\r\n        FireFighterNrOfDrops = \"" + fireFighterNrOfDropsMaxSt + "\"\r\nDetected by weldelor.global.unit.uav.UAVData.parseFireFighterNrOfDrops.\r\n\r\n";
            configCheck.setFootText(ste,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
            ok = false;
        }
        return ok;
    }

    /**
     * Calls each listed check with a plain if rather than chaining with &&, so one failure does
     * not stop later checks and every problem gets its own footnote in one pass. The result is
     * true only when every called check passed. The parse methods must have run first, because the
     * checks read the fields and flags they set. mapSize feeds the home position bounds test.
     */
    public boolean checkAllProperties(String idName, ConfigCheckInterface configCheck, ModuleData moduleData, String[] unitIDNames, String[] roleIDNames, String[] destroyEffectIDNames, String[] fireSpreadFieldIDNames, Dimension mapSize){
        boolean ok = true;
        if(!checkHomeBasePos(idName,configCheck,mapSize))ok=false;
        if(!checkControllerVisible(idName,configCheck))ok=false;
        if(!checkControllerType(configCheck))ok=false;
        if(!checkControllerVisibleButtons(idName,configCheck))ok=false;
        if(!checkControllerVisibleButtonsNrOfColumns(idName,configCheck))ok=false;
        if(!checkFlightControlVisible(idName,configCheck))ok=false;
        if(!checkFlightControlVisibleButtonGo(idName,configCheck))ok=false;
        if(!checkFlightControlVisibleButtonReturnHome(idName,configCheck))ok=false;
        if(!checkFlightControlVisibleButtonStop(idName,configCheck))ok=false;
        if(!checkFlightControlVisibleButtonNrOfColumns(idName,configCheck))ok=false;
        if(!checkFlightModeVisible(idName,configCheck))ok=false;
        if(!checkFlightModeVisibleButtonCircle(idName,configCheck))ok=false;
        if(!checkFlightModeVisibleButtonGoTo(idName,configCheck))ok=false;
        if(!checkFlightModeVisibleButtonGoToAndHome(idName,configCheck))ok=false;
        if(!checkFlightModeVisibleButtonNrOfColumns(idName,configCheck))ok=false;
        if(!checkFlightModeVisibleButtonPatrol2Points(idName,configCheck))ok=false;
        if(!checkFlightModeVisibleButtonPatrol3Points(idName,configCheck))ok=false;
        if(!checkFlightModeVisibleButtonSquare(idName,configCheck))ok=false;
        if(!checkFlightModeActive(idName,configCheck))ok=false;
        if(!checkFlightModeChange(idName,configCheck))ok=false;
        if(!checkWorkModeChange(idName,configCheck))ok=false;
        if(!checkWaterControlType(idName,configCheck))ok=false;
        if(!checkWaterControlVisibleButtonDrop(idName,configCheck))ok=false;
        if(!checkWaterControlVisibleButtonReFill(idName,configCheck))ok=false;
        if(!checkWaterControlVisibleButtonNrOfColumns(idName,configCheck))ok=false;

        if(!checkWorkModeVisible(idName,configCheck))ok=false;
        if(!checkWorkModeVisibleButtonFightFire(idName,configCheck))ok=false;
        if(!checkWorkModeVisibleButtonReconnaissance(idName,configCheck))ok=false;
        if(!checkWorkModeVisibleButtonNrOfColumns(idName,configCheck))ok=false;
        if(!checkWorkModeActive(idName,configCheck))ok=false;
        // roleIDNames is the list that ControllerActive is matched against, ignoring case.
        if(!checkControllerActive(idName,configCheck, roleIDNames))ok=false;
        if(!checkWorkModeFightFireMovingSpeed(idName,configCheck))ok=false;
        if(!checkWorkModeFightFireFuelLevelCountDownSpeed(idName,configCheck))ok=false;
        if(!checkWorkModeFightFireMovingCost(idName,configCheck))ok=false;
        if(!checkWorkModeReconnMovingSpeed(idName,configCheck))ok=false;
        if(!checkWorkModeReconnFuelLevelCountDownSpeed(idName,configCheck))ok=false;
        if(!checkWorkModeReconnMovingCost(idName,configCheck))ok=false;
        if(!checkFireFighterCloseOutArea(idName,configCheck))ok=false;
        if(!checkFireFighterNrOfDropsMax(idName,configCheck))ok=false;
        return ok;
    }


    /**
     * Volatile, so a state written on one thread is seen by other threads reading getState.
     */
    private volatile int state=0;
    public int getState(){
        return state;
    }
    /**
     * Writes the start time before the volatile state, so under the Java memory model a thread
     * that sees the new value through getState and then calls getStateStartTime sees this start
     * time. The try/catch makes sure the state is stored even if the start time setter throws.
     */
    public void setState(int state, long stateStartTime){
        try {
            setStateStartTime(stateStartTime);
        }catch(Exception e){}
        this.state = state;
    }

    /**
     * Not volatile; its visibility to other threads relies on being written through setState
     * before the volatile state.
     */
    private long stateStartTime =0;
    public long getStateStartTime(){
        return stateStartTime;
    }
    public void setStateStartTime(long activityStartTime){
        this.stateStartTime= activityStartTime;
    }

    // Moving state: array of screen positions to move through
    public boolean movingStateActive = false;
    /**
     * Starts at -1, which is not a valid array index, so it must be set before indexing
     * movingStatePosArray.
     */
    public int movingStateIndex = -1;
    public Point[] movingStatePosArray=null;
    public boolean movingStateLoop = false;
    /**
     * Loop bounds default to -1, an index no array element has, until a looping route is set up.
     */
    public int movingStateLoopStart = -1;
    public int movingStateLoopStop = -1;

    /**
     * Raw Vector with no declared element type; null until assigned, and copy() shares the same
     * object.
     */
    public Vector controllerRoleVector;
    public boolean controlledByThisRole=false;

    /**
     * Read by canChangeFlightModeNow through the unit's UAV data; under the HomeBase rule a flight
     * mode change is allowed only while this is true.
     */
    public boolean atHomePos = false;

    /**
     * Plain int modes starting at 1; nothing in this class maps them to or from the WorkModeActive
     * or FlightModeActive text.
     */
    public int workMode = 1;
    public int flightMode = 1;

    public int flightControlRadius = -1;
    /**
     * All three start as the same posNotUsed object from UAVConstantsInterface; replacing a field
     * is fine, but changing the x or y of that shared point would alter it for every holder.
     */
    public Point flightControlPos1 = posNotUsed;
    public Point flightControlPos2 = posNotUsed;
    public Point flightControlPos3 = posNotUsed;

    public long stateEndTime = 0;
    /**
     * A fresh point per instance, unlike the flight control positions, though copy() then shares
     * it between original and copy.
     */
    public Point statePos = new Point(-1, -1);
    public float stateRadie = -1;
    public float stateSpeed = -1;
    public float stateDirection = -1;
    public int stateUnit = -1;
    public int stateObject = -1;

    /**
     * Builds a new instance through the constructor, so it gets fresh loggers, then copies parsed
     * settings through setters and runtime fields directly. Points, the position array and the
     * role Vector are assigned by reference, so the copy and the original share those objects:
     * moving a shared Point changes both. Raw attribute strings, error flags and
     * uavControlDisplayMgr are not transferred and keep their defaults in the copy.
     */
    public UAVData copy(){
        UAVData newUAVData = new UAVData();
        newUAVData.setUnitIDNr(getUnitIDNr());
        newUAVData.setDescription(getDescription());
        newUAVData.setControllerActive(getControllerActive());
        newUAVData.setControllerType(getControllerType());
        // The same Point object is handed over, so the copy and the original share one home
        // position until either gets a new Point.
        newUAVData.setHomeBasePos(getHomeBasePos());
        newUAVData.setControllerVisible(getControllerVisible());
        newUAVData.setControllerVisibleButtons(getControllerVisibleButtons());
        newUAVData.setControllerVisibleButtonsNrOfColumns(ControllerVisibleButtonsNrOfColumns);
        newUAVData.setFlightControlVisible(getFlightControlVisible());
        newUAVData.setFlightControlVisibleButtonReturnHome(getFlightControlVisibleButtonReturnHome());
        newUAVData.setFlightControlVisibleButtonGo(getFlightControlVisibleButtonGo());
        newUAVData.setFlightControlVisibleButtonStop(getFlightControlVisibleButtonStop());
        newUAVData.setFlightControlVisibleButtonNrOfColumns(flightControlVisibleButtonNrOfColumns);
        newUAVData.setFlightModeVisible(getFlightModeVisible());
        newUAVData.setFlightModeVisibleButtonCircle(getFlightModeVisibleButtonCircle());
        newUAVData.setFlightModeVisibleButtonSquare(getFlightModeVisibleButtonSquare());
        newUAVData.setFlightModeVisibleButtonPatrol2Points(getFlightModeVisibleButtonPatrol2Points());
        newUAVData.setFlightModeVisibleButtonPatrol3Points(getFlightModeVisibleButtonPatrol3Points());
        newUAVData.setFlightModeVisibleButtonGoTo(getFlightModeVisibleButtonGoTo());
        newUAVData.setFlightModeVisibleButtonGoToAndHome(getFlightModeVisibleButtonGoToAndHome());
        newUAVData.setFlightModeVisibleButtonNrOfColumns(flightModeVisibleButtonNrOfColumns);
        newUAVData.setFlightModeActive(getFlightModeActive());
        newUAVData.setFlightModeChange(getFlightModeChange());
        newUAVData.setWorkModeVisible(getWorkModeVisible());
        newUAVData.setWorkModeVisibleButtonFightFire(getWorkModeVisibleButtonFightFire());
        newUAVData.setWorkModeVisibleButtonReconnaissance(getWorkModeVisibleButtonReconnaissance());
        newUAVData.setWaterControlVisibleButtonDrop(getWaterControlVisibleButtonDrop());
        newUAVData.setWaterControlVisibleButtonReFill(getWaterControlVisibleButtonReFill());
        newUAVData.setWorkModeVisibleButtonNrOfColumns(workModeVisibleButtonNrOfColumns);
        newUAVData.setInfoColumnSize(infoColumnSize);
        newUAVData.setWaterControlType(getWaterControlType());
        newUAVData.setWaterControlVisibleButtonNrOfColumns(waterControlVisibleButtonNrOfColumns);
        newUAVData.setWorkModeActive(getWorkModeActive());
        newUAVData.setWorkModeChange(getWorkModeChange());
        newUAVData.setWorkModeFightFireMovingSpeed(workModeFightFireMovingSpeed);
        newUAVData.setWorkModeReconnMovingSpeed(workModeReconnMovingSpeed);
        newUAVData.setWorkModeFightFireMovingCost(workModeFightFireMovingCost);
        newUAVData.setWorkModeReconnMovingCost(workModeReconnMovingCost);
        newUAVData.setWorkModeFightFireFuelLevelCountDownSpeed(workModeFightFireFuelLevelCountDownSpeed);
        newUAVData.setWorkModeReconnFuelLevelCountDownSpeed(workModeReconnFuelLevelCountDownSpeed);
        newUAVData.setFireFighterCloseOutArea(fireFighterCloseOutArea);
        newUAVData.setFireFighterNrOfDropsMax(fireFighterNrOfDropsMax);
        // setState stores the state and its start time together in the copy, in the order setState
        // requires.
        newUAVData.setState(getState(),getStateStartTime());
        newUAVData.setStateStartTime(getStateStartTime());
        newUAVData.movingStateActive = movingStateActive;
        newUAVData.movingStateIndex = movingStateIndex;
        // The array object itself is shared, so writing an element through either instance changes
        // what both see.
        newUAVData.movingStatePosArray = movingStatePosArray;
        newUAVData.movingStateLoop = movingStateLoop;
        newUAVData.movingStateLoopStart = movingStateLoopStart;
        newUAVData.movingStateLoopStop = movingStateLoopStop;
        // The same Vector object in both instances; adding or removing entries through one shows
        // in the other.
        newUAVData.controllerRoleVector = controllerRoleVector;
        newUAVData.controlledByThisRole = controlledByThisRole;
        newUAVData.atHomePos = atHomePos;
        newUAVData.workMode = workMode;
        newUAVData.flightMode = flightMode;
        newUAVData.flightControlRadius = flightControlRadius;
        newUAVData.flightControlPos1 = flightControlPos1;
        newUAVData.flightControlPos2 = flightControlPos2;
        newUAVData.flightControlPos3 = flightControlPos3;
        newUAVData.stateEndTime = stateEndTime;
        // Shares the same Point, so a later in-place change to statePos on either instance affects
        // both.
        newUAVData.statePos = statePos;
        newUAVData.stateRadie = stateRadie;
        newUAVData.stateSpeed = stateSpeed;
        newUAVData.stateDirection = stateDirection;
        newUAVData.stateUnit = stateUnit;
        newUAVData.stateObject = stateObject;
        return newUAVData;
    }
}
