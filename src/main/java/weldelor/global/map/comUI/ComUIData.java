package weldelor.global.map.comUI;

import weldelor.global.env.Environment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * 
 * 
 *   **Description**
 *   Storage for the map2D.
 * 
 * 
 */

public class ComUIData implements ComUIConstants, Serializable {

    /**
     * Both loggers are transient, so a deserialized instance has them null. No constructor runs
     * then, so initLoggers must be called again before anything logs.
     */
    private transient Logger errorLog;
    private transient Logger infoLog;
    
/**
 *   initializes the Loggers
 */

    public void initLoggers(){
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    /**
     * Child elements of this entry. Duplicates and repeated names are accepted, and lookups by
     * name return the first case-insensitive match.
     */
    private ArrayList<ComUIData> ComUIElementArray = new ArrayList<ComUIData>();

    /**
     *   adds a new element.
     *   @param comUIData ComUIData
     */
    public void addElement(ComUIData comUIData) {
        ComUIElementArray.add(comUIData);
    }    

    /**
     *   returns the ComUIData with array number.
     *   @param int arrayNr
     *   @return ComUIData
     */
    public ComUIData getElement(int arrayNr) {
        return ComUIElementArray.get(arrayNr);
    }

    /**
     *   returns the ComUIData <b>ID number</b> with ID name.
     *   @param String idName
     *   @return int id number
     */
    public int getIDNrforElementWithIDName(String idName) {
        // Returns the list index of the first element whose name matches ignoring case, not its
        // stored idNr. Returns -1 when none matches or when idName is null.
        for (int i=0; i < ComUIElementArray.size(); i++){
            if (ComUIElementArray.get(i).getIDName().equalsIgnoreCase(idName))
                return i;
        }
        return -1;
    }

    /**
     *   returns the ComUIData with ID number.
     *   @param int idNr
     *   @return ComUIData
     */
    public ComUIData getElementWithIDNr(int idNr) {
        for (int i = 0; i < ComUIElementArray.size(); i++){
            // Compares the stored idNr, not the position. The two agree only while idNr was set to
            // the list index, as ComUIDataStorage.createNewComUIElement does. Returns null when
            // none matches.
            if (ComUIElementArray.get(i).getIDNr() == idNr){
                return ComUIElementArray.get(i);
            }
        }
        return null;
    }

    /**
     *   returns the ComUIData with ID name.
     *   @param String idName
     *   @return ComUIData
     */
    public ComUIData getElementIDName(String idName) {
        for (int i = 0; i < ComUIElementArray.size(); i++){
            if (ComUIElementArray.get(i).getIDName().equalsIgnoreCase(idName)){
                return ComUIElementArray.get(i);
            }
        }
        return null;
    }

    /**
     *   returns the ComUIData array size
     *   @return int
     */
    public int getElementArraySize() {
        return ComUIElementArray.size();
    }
    
    private int blank = 0;
    public int getblank() {
        return blank;
    }
    public void setblank(int blank) {
        this.blank = blank;
    }

    //ID Number
    private int idNr = 0;
    public int getIDNr() {
        return idNr;
    }
    public void setIDNr(int idNr) {
        this.idNr = idNr;
    }

// ID Name 
    private String idName = "";
    public String getIDName() {
        return idName;
    }
    public void setIDName(String idName) {
        this.idName = idName;
    }

    //UseComUIObjectIDName
    private String useComUIMap = "";
    public String getUseComUIMap() {
        return useComUIMap;
    }
    public void setUseComUIMap(String useComUIMap) {
        this.useComUIMap = useComUIMap;
    }

/******************************************************************/
    /**
     *   String
     *   Atributenamen im Sceneio
     */
    private String testAtributeName = null; //entwedr null oder "stringname"
    public String getTestAtributeName() {
        return testAtributeName;
    }
    public void setTestAtributeName(String testAtributeName) {
        this.testAtributeName = testAtributeName;
    }
/******************************************************************/
    /**
     *   String
     *   Atributenamen im Sceneio
     */
    private String testAtributeNameSt = "";
    public void setTestAtributeNameSt(String testAtributeNameSt) {
        // Null is stored as "", so getTestAtributeNameSt never returns null.
        if (testAtributeNameSt == null) testAtributeNameSt =  "";
        this.testAtributeNameSt = testAtributeNameSt;
    }
    public String getTestAtributeNameSt() {
        return testAtributeNameSt;
    }
/******************************************************************/
    /**
     *   String
     *   Event Querry or no Querry
     */
    private String event = null; //entwedr null oder "stringname" 
    public String getEvent() {
        return event;
    }
    public void setEvent(String event) {
        // Empty text is stored as null, so readers of event only need a null check.
        if (event == null){
            this.event = null;
        }else if ( event.isEmpty() == true){
            this.event = null;
        }else{
            this.event = event;
        }
    }
/******************************************************************/
    /**
     *   String
     *   Event Querry or no Querry
     */
    private String eventSt = null; //entwedr null oder "stringname" 
    public void setEventSt(String eventSt) {
        if (eventSt == null){
            this.eventSt = null;
        }else if ( eventSt.isEmpty() == true){
            this.eventSt = null;
        }else{
            this.eventSt = eventSt;
        }
    }
    public String getEventSt() {
        return eventSt;
    }
/******************************************************************/

    /**
     *   the ComUIData position at screen
     */
    private Point pos = new Point(-1,-1);

    /**
     *   returns the position.
     *   @return Point
     */
    public Point getPos() {
        return pos;
    }

    /**
     *   sets the position.
     *   @param Point point
     */
    public void setPos(Point point) {
        this.pos = point;
    }

    /**
     * Parses "x,y" into the existing Point in place, so a Point handed to setPos is changed too.
     * "12,34" gives x=12 and y=34, "12," sets only x, and text without a comma changes nothing.
     * Each part must be a plain integer with no spaces, or parseInt throws NumberFormatException.
     * point must not be null.
     */
    public void setPosWithString(String point) {
        if (point.indexOf(",") != -1){
            this.pos.x = Integer.parseInt(point.substring(0, point.indexOf(",")));
        }
        if (point.indexOf(",") != -1 && point.indexOf(",") + 1 < point.length()){
            this.pos.y = Integer.parseInt(point.substring(point.indexOf(",") + 1, point.length()));
        }
    }

    /**
     *   String
     *   the ComUIData position at screen for the sceneio
     */
    private String posSt = "";

    /**
     *   sets the position sceneio.
     *   @param String posSt
     */
    public void setPosSt(String posSt) {
        if (posSt == null) posSt = "";
        this.posSt = posSt;
    }
    /**
     *   returns the position sceneio.
     *   @return String posSt
     */
    public String getPosSt() {
        return posSt;
    }

/******************************************************************/

    /**
     *   Color
     *   the Background Color
     */
    private Color backgroundColor = null;

    /**
     *   returns the Background Color.
     *   @return Color
     */
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    /**
     *   sets the Background Color.
     *   @param Color color
     */
    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
    }

    /**
     *   sets the Background Color.
     *   @param String color
     */
    public void setBackgroundColorWithString(String color) {
        // color must not be null. "Default" in any case gives #d0d0d0. An empty string keeps the
        // old color, and so does text that Color.decode rejects.
        if (color.equalsIgnoreCase("Default")){
            this.backgroundColor = Color.decode("#d0d0d0");
        }else if (color.length() > 0){
            try{
                this.backgroundColor = Color.decode(color);
            }catch (NumberFormatException e) {
            }
        }
    }

    /**
     *   String
     *   Background Color for the sceneio
     */
    private String backgroundColorSt = "";

    /**
     *   sets the Background Color sceneio.
     *   @param String backgroundColorSt
     */
    public void setBackgroundColorSt(String backgroundColorSt) {
        if (backgroundColorSt == null) backgroundColorSt = "";
        this.backgroundColorSt = backgroundColorSt;
    }

    /**
     *   returns the Background Color sceneio.
     *   @return String backgroundColorSt
     */
    public String getBackgroundColorSt() {
        return backgroundColorSt;
    }
/******************************************************************/

    private int sliderPos = -1;

    public int getSliderPos() {
        return sliderPos;
    }

    public void setSliderPos(int sliderPos) {
        this.sliderPos = sliderPos;
    }

    public void setSliderPosWithString(String sliderPos) {
        // Null, empty, or the word "null" in any case keep the previous value. Anything else must
        // be an integer, or parseInt throws NumberFormatException.
        if (sliderPos == null || sliderPos.isEmpty() == true || sliderPos.equalsIgnoreCase("null") == true){
            //nix setzen
        }else{
            this.sliderPos = Integer.parseInt(sliderPos);
        }
    }

/******************************************************************/

    /**
     *   String
     *   Parameter für Slider auswahl im Sceneio
     *   stringname
     */
    private String sliderPosSt = null;

    public void setSliderPosSt(String sliderPosSt) {
        if (sliderPosSt == null){
            this.sliderPosSt = null;
        }else if (sliderPosSt.isEmpty() == true){
            this.sliderPosSt = null;
        }else{
            this.sliderPosSt = sliderPosSt;
        }
    }
    
    public String getSliderPosSt() {
        return sliderPosSt;
    }
/******************************************************************/

    /**
     *   the ComUIData size at screen
     */
    private Dimension size = new Dimension(-1,-1);

    /**
     *   returns the size.
     *   @return Dimension
     */
    public Dimension getSize() {
        return size;
    }

    /**
     *   sets the size.
     *   @param Dimension dimension
     */
    public void setSize(Dimension dimension) {
        this.size = dimension;
    }

    /**
     * Same parsing as setPosWithString: "640,480" sets width 640 and height 480 on the existing
     * Dimension, which a Dimension from setSize shares.
     */
    public void setSizeWithString(String dimension) {
        if (dimension.indexOf(",") != -1){
            this.size.width = Integer.parseInt(dimension.substring(0, dimension.indexOf(",")));
        }
        if (dimension.indexOf(",") != -1 && dimension.indexOf(",") + 1 < dimension.length()){
            this.size.height = Integer.parseInt(dimension.substring(dimension.indexOf(",") + 1, dimension.length()));
        }
    }
    /**
     *   String
     *   the ComUIData size at screen for the sceneio
     */
    private String sizeSt = "";

    /**
     *   sets the size sceneio.
     *   @param String sizeSt
     */
    public void setSizeSt(String sizeSt) {
        if (sizeSt == null) sizeSt = "";
        this.sizeSt = sizeSt;
    }
    /**
     *   returns the size sceneio.
     *   @return String sizeSt
     */
    public String getSizeSt() {
        return sizeSt;
    }
/******************************************************************/
    /**
     *   boolean - true or false
     *   Slider is enabled
     */
    private boolean enabled = false;
/******************************************************************/
    /**
     *   String
     *   Parameter für Slider Enabled im Sceneio
     *   stringname
     */
    private String enabledSt = null;
    public void setEnabledSt(String enabledSt) {
        // Unlike setText, null or empty here keeps the previous value instead of clearing it.
        if (enabledSt == null || enabledSt.isEmpty() == true){
            //nix machen
        }else{
            this.enabledSt = enabledSt;
        }
    }
    public String getEnabledSt() {
        return enabledSt;
    }
/******************************************************************/
    /**
     *   boolean - true or false
     *   Slider status
     */
    private boolean status = false;

/******************************************************************/
    /**
     *   String
     *   Parameter für Slider Status Enabled/Disabled im Sceneio
     *   stringname
     */
    private String statusSt = null;
    /**
     * Null or empty keeps the previous value, so the field stays null only until a first non-empty
     * value arrives.
     */
    public void setStatusSt(String statusSt) {
        if (statusSt == null || statusSt.isEmpty() == true){
            //nix machen
        }else{
            this.statusSt = statusSt;
        }
    }
    public String getStatusSt() {
        return statusSt;
    }
/******************************************************************/
    /**
     *   String
     *   text of element
     */
    private String text = null;//entweder null oder "stringname" 
    public String getText() {
        return text;
    }
    public void setText(String text) {
        if (text == null){
            this.text =  null;
        }else if ( text.isEmpty() == true){
            this.text =  null;
        }else{
            this.text = text;
        }
    }

/******************************************************************/
    /**
     *   String
     *   Attributname im Sceneio
     */
    private String textSt = null;
    public void setTextSt(String textSt) {
        if (textSt == null){
            this.textSt =  null;
        }else if ( textSt.isEmpty() == true){
            this.textSt =  null;
        }else{
            this.textSt = textSt;
        }
    }
    public String getTextSt() {
        return textSt;
    }
/******************************************************************/
    /**
     *   String
     *   type of element
     */
    private String type = null;//entweder null oder "stringname" 
    public String getType() {
        return type;
    }
    public void setType(String type) {
        if (type == null){
            this.type =  null;
        }else if ( type.isEmpty() == true){
            this.type =  null;
        }else{
            this.type = type;
        }
    }
/******************************************************************/
    /**
     *   String
     *   Attributname im Sceneio
     */
    private String typeSt = null;
    public void setTypeSt(String typeSt) {
        if (typeSt == null){
            this.typeSt =  null;
        }else if ( typeSt.isEmpty() == true){
            this.typeSt =  null;
        }else{
            this.typeSt = typeSt;
        }
    }
    public String getTypeSt() {
        return typeSt;
    }
/******************************************************************/
    /**
     * constructor 
     * creates an new ComUIData
     */
    public ComUIData(){
        initLoggers(); 
    }
        
    /**
     * idName is taken as given, including null or "". ComUIDataStorage replaces empty names with
     * generated ones after this.
     */
    public ComUIData(String idName){
        this.idName = idName;
        initLoggers(); 
    }

    /**
     * does the Init of the Object
     */
    public void doInit(){
    }
    
    /**
     * does the Init of the Object
     */
    public void doInitMakeObjectsReadyAtServer(URL codeBase, String imageDirectory, Environment env){

    }
    
    /**
     * does the Init of the Object
     */
    public void doInitMakeObjectsReadyAtClient(){

    }

    /**
     * disposes all objects & free the memory
     */
    public void dispose(){

        // dispose, close and finalize run the same two steps. They only assign null, so repeated
        // calls are harmless.
        closeAllGivenObjects();
        closeAllCreatedObjects();
        
    }
    
    /**
     * disposes all objects & free the memory
     */
    @Override
    protected void finalize(){
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    /**
     * Closes all Objects
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }
    
    private void closeAllGivenObjects() {

    }
    
    private void closeAllCreatedObjects() {

        // After this, getIDName returns null. The name searches call equalsIgnoreCase on each
        // element's name, so a closed element must not stay in a list that is searched by name.
        idName = null;
        errorLog = null;
        infoLog = null;

    }

}
