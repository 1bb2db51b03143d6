package weldelor.global.map.comUI;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * 
 * 
 *   **Description**
 *   Description for the comUI.
 * 
 * 
 */
public class ComUIDataStorage implements Serializable {

    
    private transient Logger errorLog;
    private transient Logger infoLog;
    /**
     * The maps live in this vector, which is serialized. ComUIDataArray and idNameArray are
     * transient snapshots of it, so after deserialization they are null until createComUIDataArray
     * runs again.
     */
    private Vector ComUIDataVector;
    
/**
 *   initializes the Loggers
 */    
    public void initLoggers(){
       
      infoLog = Logger.getLogger("InfoLog");
      errorLog = Logger.getLogger("ErrorLog");
        
    }     
    /**
     *   the ID Number for the datatracker.
     *   default: 0
     */
    private int idNr = 0;

    /**
     *   returns the ID Number for the datatracker
     *   @return int ID Number
     */
    public int getIDNr() {
        return idNr;
    }

    /**
     *   sets the ID Number for the datatracker
     *   @param idNr
     */
    public void setIDNr(int idNr) {
        this.idNr = idNr;
    }


/******************************************************************/
    /**
     *   String
     *   default ""
     */
    private String idName = "";

    /**
     *   returns the ID Name
     *   @return String ID Name
     */
    public String getIDName() {
        return idName;
    }

    /**
     *   sets the ID Name
     *   @param idName
     */
    public void setIDName(String idName) {
        this.idName = idName;
    }

/******************************************************************/
    /**
     *   String
     *   default ""
     */
    private String roleIDName = "";

    /**
     *   returns the RoleID Name
     *   @return String RoleID Name
     */
    public String getRoleIDName() {
        return roleIDName;
    }

    /**
     *   sets the RoleID Name
     *   @param roleIDName
     */
    public void setRoleIDName(String roleIDName) {
        this.roleIDName = roleIDName;
    }

/******************************************************************/
    /**
     *   the ComUIData position at screen
     */
    private Point pos = new Point();
    /**
     *   returns the position screen.
     *   @return Point
     */
    public Point getPos() {
        return pos;
    }
    /**
     * Same "x,y" parsing as ComUIData.setPosWithString, written into the existing Point, which
     * starts at 0,0.
     */
    public void setPosWithString(String point) {
        if (point.indexOf(",") != -1){
            this.pos.x = Integer.parseInt(point.substring(0, point.indexOf(",")));
        }
        if (point.indexOf(",") != -1 && point.indexOf(",") + 1 < point.length()){
            this.pos.y = Integer.parseInt(point.substring(point.indexOf(",") + 1, point.length()));
        }
    }
/******************************************************************/
    /**
     *   String
     *   the ComUIData position at screen
     */
    private String posSt = "";
    /**
     *   sets the Position Atribut im Sceneio for the datatracker
     *   @param String posSt
     */
    public void setPosSt(String posSt) {
        if (posSt == null) posSt = "";
        this.posSt = posSt;
    }
    /**
     *   returns the Position Atribut im Sceneio for the datatracker
     *   @return String posSt
     */
    public String getPosSt() {
        return posSt;
    }


/******************************************************************/
    /**
     *   the ComUIData size at screen
     */
    private Dimension size = new Dimension();
    /**
     *   returns the size at screen.
     *   @return Dimension size
     */
    public Dimension getSize() {
        return size;
    }

    public void setSizeWithString(String dimension) {
        if (dimension.indexOf(",") != -1){
            this.size.width = Integer.parseInt(dimension.substring(0, dimension.indexOf(",")));
        }
        if (dimension.indexOf(",") != -1 && dimension.indexOf(",") + 1 < dimension.length()){
            this.size.height = Integer.parseInt(dimension.substring(dimension.indexOf(",") + 1, dimension.length()));
        }
    }
/******************************************************************/
    /**
     *   String
     *   the ComUIData size at screen
     */
    private String sizeSt = "";
    /**
     *   sets the Size Attribut im Sceneio for the Map
     *   @param String sizeSt
     */
    public void setSizeSt(String sizeSt) {
        if (sizeSt == null) sizeSt = "";
        this.sizeSt = sizeSt;
    }

    /**
     *   returns the Size Attribut im Sceneio for the Map
     *   @return String size at Senceio
     */
    public String getSizeSt() {
        return sizeSt;
    }


/******************************************************************/
    /**
     *   String
     *   default null!
     */
    private String status = null; // entweder null oder "stringname"

    /**
     *   returns the status
     *   @return String status
     */
    public String getStatus() {
        return status;
    }

    /**
     *   sets the status
     *   @param String status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *   String
     *   the ComUIData status
     */
    private String statusSt = "";
    /**
     *   sets the Status Attribut im Sceneio for the datatracker
     *   @param String statusSt
     */
    public void setStatusSt(String statusSt) {
        if (statusSt == null) statusSt = "";
        this.statusSt = statusSt;
    }

    /**
     *   returns the Status Attribut im Sceneio for the datatracker
     *   @return String status at Senceio
     */
    public String getStatusSt() {
        return statusSt;
    }

/******************************************************************/
    /**
     *   String
     *   default null!
     */
    private String text = null; //entweder null oder "stringname" 

    /**
     *   returns the text
     *   @return String text
     */
    public String getText() {
        return text;
    }

    /**
     *   sets the text
     *   @param String text
     */
    public void setText(String text) {
        // Stored as given, without the empty-to-null step that ComUIData.setText applies.
        this.text = text;
    }

/******************************************************************/
    /**
     *   String
     *   the text at screen
     */
    private String textSt = "";
    /**
     *   sets the text Attribut im Sceneio for the Map
     *   @param String textSt
     */
    public void setTextSt(String textSt) {
        if (textSt == null) textSt = "";
        this.textSt = textSt;
    }

    /**
     *   returns the Text Attribut im Sceneio for the Map
     *   @return String textSt at Senceio
     */
    public String getTextSt() {
        return textSt;
    }
    
/******************************************************************/
    
    private transient ComUIData[] ComUIDataArray;
    private transient String[] idNameArray;
    
/******************************************************************/
    /**
     * constructor 
     * creates an new ComUIDataStorage
     */
    public ComUIDataStorage(){
        initLoggers(); 
        ComUIDataVector = new Vector();
    }
    public ComUIDataStorage(String idName){
        this.idName = idName;
        initLoggers(); 
        ComUIDataVector = new Vector();
    }

    /**
     * does the Init of the Object
     */
    public void doInit(){

    }

    /**
     * does the Init of the Object
     */
    public void doInitAfterSendToClient(){
        // Does nothing while the transient array is null, which is its state right after
        // deserialization.
        if (ComUIDataArray != null){
            for (int i = 0; i < ComUIDataArray.length; i++){
                ComUIDataArray[i].doInitMakeObjectsReadyAtClient();
            }        
        }
    }
    
    /**
     * does the Init of the Object
     */
    public void doInitRedo(){
        // Restores only the transient loggers; the arrays still need createComUIDataArray.
        initLoggers(); 
    }
    
    
    /**
     * disposes all objects & free the memory
     */
    @Override
    protected void finalize(){
        
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        
    }

    /**
     * disposes all objects & free the memory
     */
    public void dispose(){
        
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        
    }
    
    /**
     * disposes all objects & free the memory, with all members
     */
    public void disposeAllMembers(){
        
        disposeAllMembersInThisStorage();
        dispose();
        
    }   
   
    /**
     * disposes all objects & free the memory, with all members
     */
    public void disposeAllMembersObjects(){
        
        // Member disposal runs twice on this path; the second pass meets an empty vector.
        disposeAllMembersObjectsInThisStorage();
        dispose();
        
    }    
   
    private void disposeAllGivenObjects(){       

    }

    private void disposeAllCreatedObjects(){
        
        // Members are disposed before the loggers are cleared, since the removal loop logs through
        // errorLog.
        disposeAllMembersObjectsInThisStorage();
    
        errorLog = null;
        infoLog = null;

    }

    /**
     * disposes all objects of datatracker & free the memory, with all members
     */
    private void disposeAllMembersInThisStorage(){

        disposeAllMembersObjectsInThisStorage();
        
    }     

    /**
     * disposes all Objects of datatracker & free the memory
     */    
    private void disposeAllMembersObjectsInThisStorage(){
        
        try{
            //disposes all ComUIData objects
            if (ComUIDataVector != null){
                // Each first entry is removed even when it is null, so the vector always shrinks
                // and the loop ends. A second call finds the vector empty and does nothing.
                while (ComUIDataVector.size() > 0){
                    ComUIData comUIData = ((ComUIData)ComUIDataVector.firstElement());
                    if (comUIData != null){
                        comUIData.dispose();
                    }else{
                        errorLog.warning("Error");
                    }
                    ComUIDataVector.removeElementAt(0);
                }
            }
        }catch (Exception e){
            errorLog.warning("Error");
        }  
        
        ComUIDataArray = null;
        
    }
    
    /**
     *   creates an new ComUIData with the given Name.
     *   @param String idName
     */
    public ComUIData createNewComUIData(String idName){
        
        ComUIData comUIData = new ComUIData(idName);
        
        ComUIDataVector.addElement(comUIData);
        // idNr is the position in the vector, e.g. the third map added gets 2.
        comUIData.setIDNr(ComUIDataVector.size() -1 );
        
        // A null or empty name becomes "Map-<idNr>", such as "Map-2". This must happen before
        // createComUIDataArray so that idNameArray holds the generated name.
        if (idName == null || idName.length() == 0){
            comUIData.setIDName("Map-" + comUIData.getIDNr()); // Initialname
        }
            
        createComUIDataArray();
    
        return comUIData;
        
    }
    
    /**
     *   adds the given ComUIData.
     *   @param ComUIData comUIData
     */
    public void createNewComUIData(ComUIData comUIData){
  
        ComUIDataVector.addElement(comUIData);
        // Any idNr already on the given object is overwritten with its vector index. Its name is
        // kept even when empty.
        comUIData.setIDNr(ComUIDataVector.size() -1 );
            
        createComUIDataArray();
    
    }
    
    /**
     *   creates an new element with the given Name in the given panel.
     *   @param String idName
     *   @param int panelIDNr
     */
    public ComUIData createNewComUIElement(String idName, int panelIDNr){
        
        ComUIData comUIData = new ComUIData(idName);
        
        // getComUIDataWithIDNr creates missing maps up to panelIDNr and returns null for -1, so
        // panelIDNr must be zero or more. The element's idNr is its index within that map, e.g.
        // the first element gets 0 and, when unnamed, "Element-0".
        getComUIDataWithIDNr(panelIDNr).addElement(comUIData);
        comUIData.setIDNr(getComUIDataWithIDNr(panelIDNr).getElementArraySize() -1 );
        
        if (idName == null || idName.length() == 0){
            comUIData.setIDName("Element-" + comUIData.getIDNr()); // Initialname
        }
       
        // Rebuilding the arrays calls doInitMakeObjectsReadyAtClient on every map again. The new
        // element itself is held by its map, not by these arrays.
        createComUIDataArray();
    
        return comUIData;
        
    }
    
    /**
     * returns the ComUIData ID Number 
     * @return int
     */
    public int getIDNrforComUIDataWithIDName(String idName) {
        // Searches the cached arrays, not the vector. A map added or renamed since the last
        // createComUIDataArray is not found, and the arrays must not be null. Matching ignores
        // case, and -1 means no name matched.
        for (int i=0; i < ComUIDataArray.length; i++){
            if(idNameArray[i].equalsIgnoreCase(idName)){
                return i;
            }
        }
        return -1;
    }

    /**
     * returns the ComUIData with the given ID Number, creating missing ones
     * @return ComUIData
     */
    public ComUIData getComUIDataWithIDNr(int idNr) {
        // Indices past the end are filled with new unnamed maps, rebuilding the arrays each time.
        // On an empty storage, idNr 2 creates Map-0, Map-1 and Map-2. Other negative values reach
        // elementAt and throw ArrayIndexOutOfBoundsException.
        if (idNr == -1) return null;
        while (ComUIDataVector.size() <= idNr){
            createNewComUIData("");
        }
        return (ComUIData) ComUIDataVector.elementAt(idNr);
    }

    /**
     * returns the ComUIData with the given ID Name
     * @return ComUIData
     */
    public ComUIData getComUIDataWithIDName(String idName) {
        // Same cached-array rule as getIDNrforComUIDataWithIDName. Returns null when no name
        // matches.
        for (int i=0; i < ComUIDataArray.length; i++){
            if(idNameArray[i].equalsIgnoreCase(idName)){
                return ComUIDataArray[i];
            }
        }
        return null;
    }
    
    /**
     * returns the ComUIData Vector size
     * @return int
     */
    public int getComUIDataVectorSize() {
        return ComUIDataVector.size();
    }
        
    /**
     *   creates an List of all ComUIDATA Objects.
     */
    public void createComUIDataArray(){
       
        // Both arrays are rebuilt together from the vector, so index i in one matches index i in
        // the other.
        ComUIDataArray = new ComUIData[ComUIDataVector.size()];
        idNameArray = new String[ComUIDataVector.size()];
        for (int i = 0; i < ComUIDataVector.size(); i++){
            ComUIDataArray[i] = (ComUIData) ComUIDataVector.elementAt(i);
            this.ComUIDataArray[i].doInitMakeObjectsReadyAtClient();
            idNameArray[i] = ((ComUIData)ComUIDataVector.elementAt(i)).getIDName();
        }
        
    }
      
    /**
     * returns the ComUIDataArray
     * @return ComUIDataArray
     */
    public ComUIData[] getComUIDataArray() {
        // The internal array is returned, so writes by callers change this storage's cache.
        return ComUIDataArray;
    }

    /**
     * returns the IDNameArray
     * @return IDNameArray
     */
    public String[] getIDNameArray() {
        return idNameArray;
    }

    /**
     * does the Init of the Object
     */
    public void doInitMakeObjectsReadyAtClient(){
        // Needs the arrays built; they are null on a storage with no maps added yet and after
        // deserialization.
        for (int i = 0; i < getComUIDataArray().length ; i++){
            getComUIDataArray()[i].doInitMakeObjectsReadyAtClient();
        } 
    }    


}
