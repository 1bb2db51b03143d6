/*
 * Holds the settings of one UI panel (position, size, border, layout type, gaps) and an ordered
 * list of UIObjectData entries, which it lays out on a grid. Entries enter through
 * insertUIObjectData, which numbers each by its list index and then rebuilds the array snapshot
 * read by getArray, getNrOfObjects and getUIObjectDataWithIDNr. The lookups by name walk the list
 * instead. layoutUpdate turns each entry's grid cell (column x, row y, counted from 1) into a
 * pixel position, after filling the row heights and column widths. The Environment passed to
 * systemObjects_SetEnv must be set before removals, failed inserts, out-of-range lookups or
 * disposal, since these write to its error log.
 */
package weldelor.global.uiObject;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

public class UIObjectPanel implements UIObjectConstants {
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	
	public void systemObjects_SetEnv(Environment e) { systemObjects_Env = e; }
	public void systemObjects_SetManagers(Managers m) { systemObjects_Mgrs = m; }
	
	//##################################### Start
	//#################################################################################### define own member ####################################
	
	//########## Start get & set basic data for each component in the array
	private Point pos = null;
    public Point getPos() { return pos; }
    /**
     * Returns "x,y", so Point(3,5) gives "3,5"; a null position or an x of -1 yields the empty
     * string.
     */
    public String getPosSt() {
    	if(pos==null) return "";
    	if (pos.x == -1) return "";
    	return "" + pos.x + "," +pos.y;
    }//get
    public void setPos(Point p) { pos = p; }

    private Dimension size = null;
    public Dimension getSize() { return size; }
    /**
     * Same rule as getPosSt: Dimension(40,20) gives "40,20", while a null size or a width of -1
     * gives "".
     */
    public String getSizeSt() {
    	if(size==null) return "";
    	if (size.width == -1) return "";
    	return "" + size.width + "," +size.height;
    }//get
    public void setSize(Dimension d) { size = d; }
    public void setSize(int width, int height) { setSize( new Dimension(width,height)); }
    /**
     * Keeps the current height and stores a new Dimension, so size must already be set; setHeight
     * likewise keeps the current width.
     */
    public void setWidth(int width) { setSize( new Dimension(width,size.height)); }
    public void setHeight(int height){ setSize( new Dimension(size.width,height)); }

    //Standard = false
    private boolean borderVisible = false;
    public boolean getBorderVisible() { return borderVisible; }
    public void setBorderVisible(boolean b) { borderVisible = b; }
    
    private String borderName = ""; 
    public String getBorderText() { return borderName; }
    public void setBorderText(String st) { borderName = st; }
    
    private int layoutType = -1;
    public void setLayoutType(int i) { layoutType = i; }
    /**
     * Matches typeSt case-insensitively against LAYOUT_TYPE_ST_ARRAY, so a name's index in that
     * array is its layout type number. An unknown name stores LAYOUT_TYPE_MANUAL but returns -1,
     * so the caller sees the miss while the panel still gets that type.
     */
    public int setLayoutType(String typeSt) {
   		for(int i = 0; i<LAYOUT_TYPE_ST_ARRAY.length; i++) {
   			if(typeSt.equalsIgnoreCase(LAYOUT_TYPE_ST_ARRAY[i])) {
   				setLayoutType(i);
   				return i;
   			}
   		}
   		setLayoutType(LAYOUT_TYPE_MANUAL);
    	return -1;
    }
    public int getLayoutType() { return layoutType; }
    /**
     * A negative layoutType, including the initial -1, reads as "NOT_DEFINED"; any other value is
     * used directly as an index into LAYOUT_TYPE_ST_ARRAY.
     */
    public String getLayoutTypeSt() {
    	if(layoutType<0) return "NOT_DEFINED" ;
    	else return LAYOUT_TYPE_ST_ARRAY[layoutType];   
    }
    
	//########## End get & set basic data for each component in the array
    
    private int idNr = -1;
    public int getIDNr() { return idNr; }
    public void setIDNr(int id) { idNr = id; }
    
    private String idName = "";
    public void setIDName(String panel) { idName = panel; }
    public String getIDName() { return idName; }
    
    private ArrayList<UIObjectConfigType> uiObjectConfigTypeArray = new ArrayList<UIObjectConfigType>();
    public void setUIObjectConfigTypeArray(ArrayList<UIObjectConfigType> obj) { uiObjectConfigTypeArray = obj; }
    public ArrayList<UIObjectConfigType> getUIObjectConfigTypeArray() { return uiObjectConfigTypeArray; }
    //#################################### define own member #####################################
    private ArrayList<UIObjectData> uiObjectDataArrayList;
	/**
	 * Builds the empty list and then an empty array snapshot, so getArray and getNrOfObjects give
	 * a zero-length array rather than null before the first insert.
	 */
	public UIObjectPanel(){ uiObjectDataArrayList = new ArrayList<UIObjectData>(); createArray();  }
	
    public void doInit() { }
    protected void finalize() 	 { disposeAllGivenObjects(); disposeAllCreatedObjects(); }
    public void dispose() 		 { disposeAllGivenObjects(); disposeAllCreatedObjects(); }
    /**
     * All three paths end in disposeAllCreatedObjects, which leaves the entry list set to null.
     */
    public void disposeAllMembers() { disposeAllMembersInThisStorage(); dispose(); }
    //######## Given pointer
    private void disposeAllGivenObjects() {
    	 
    }//disposeAllGivenObjects
    
    //######## Created pointer
    private void disposeAllCreatedObjects() {
    	 // Disposes and removes entries from the front until the list is empty. Null slots, as
    	 // left by removeUIObjectDataWithIDNr, are logged and dropped without a dispose call. The
    	 // list is set to null afterwards, even when an exception stops the loop.
    	 try{  if(uiObjectDataArrayList!=null) {
    		while(uiObjectDataArrayList.size()>0) {
    		 if(uiObjectDataArrayList.get(0)!=null)  { 
    			 uiObjectDataArrayList.get(0).dispose(); 
    			 uiObjectDataArrayList.remove(0); }
    		 else { systemObjects_Env.getErrorLog().finer("Error"); //Stop
    			 uiObjectDataArrayList.remove(0);
    			  }
    		  }//while
    		  uiObjectDataArrayList = null; }
    	}//try
    	catch(Exception e) {
    	e.printStackTrace();
    	systemObjects_Env.getErrorLog().finer("Error: " + e); }
    	uiObjectDataArrayList = null;
    }//disposeAllCreatedObjects
    
    private void disposeAllMembersInThisStorage() {
    	disposeAllCreatedObjects(); 
    }//disposeAllObjects
    
    //############################################# Start Pointer Array handling ###############################
    private UIObjectData[] uiObjectDataArray = null;
    public UIObjectData[] getArray() { return uiObjectDataArray; }
    /**
     * Copies the list into a fresh array in list order, so array index equals list index and
     * getUIObjectDataWithIDNr can index directly. The insert and remove methods call this after
     * changing the list; the array-based getters do not see a list change until it runs.
     */
    private void createArray() {
    	try{
    		UIObjectData[] uiObjectDatas = new UIObjectData[uiObjectDataArrayList.size()];
    		for (int i = 0; i < uiObjectDataArrayList.size(); i++)  {
    			uiObjectDatas[i] = uiObjectDataArrayList.get(i);
    		}//for
    		uiObjectDataArray =	uiObjectDatas;
    	}//try
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }//private void createArray
    
    //############################################# End Pointer Array handling ###############################
    //############################################# Handling of uiObjectDataArrayList arraylist ###############################
   
    public UIObjectData insertUIObjectData(String module, String idName, int interactionType) {
    	UIObjectData uiObjectData = null;
    	// A graphic line is always appended as a new entry, even when one with the same module and
    	// name exists, and it also gets its object type from idName. Any other combination is
    	// first looked up by module, name and interaction type and is only created when missing,
    	// so repeated calls return the same entry.
    	if( interactionType == INTERACTION_TYPE_GRAPHIC && idName.equalsIgnoreCase(OBJECT_TYPE_ST_ARRAY[OBJECT_TYPE_LINE])) {
    		uiObjectData = new UIObjectData();
			// The IDNr is the list size before appending, so with entries 0 and 1 present the next
			// one gets 2. It matches the index only until removeUIObjectDataWithIDName shifts
			// later entries down.
			uiObjectData.setIDNr(uiObjectDataArrayList.size()); 
			uiObjectData.setModule(module);
			uiObjectData.setIDName(idName);
			uiObjectData.setInteractionType(interactionType);
			uiObjectData.setObjectType(idName);
			uiObjectDataArrayList.add(uiObjectData);
    	}//if set
    	else
    	{
    		uiObjectData = getUIObjectDataWithIDName(module, idName, interactionType);
    	   	try{
    		if(uiObjectData==null) {
    	
    			uiObjectData = new UIObjectData();
    			uiObjectData.setIDNr(uiObjectDataArrayList.size()); 
    			uiObjectData.setModule(module);
    			uiObjectData.setIDName(idName);
    			uiObjectData.setInteractionType(interactionType);
    			uiObjectDataArrayList.add(uiObjectData);
    		}//if set
    	}//try
    	catch(Exception e) {
    		// A failure is only logged; the array is still rebuilt and whatever uiObjectData then
    		// holds is returned.
    		systemObjects_Env.getErrorLog().finer("Error: " + e);
    	}
    	}
    	createArray();
    	return uiObjectData;
    }//insertUIObjectData
    
    public UIObjectData insertUIObjectData(String module, String idName, String interactionTypeSt) {
    	// Converts the interaction type name to its number and delegates to the int overload.
    	return insertUIObjectData(module, idName, UIObjectConfigType.getInteractionTypeNumber(interactionTypeSt));
    }//insertUIObjectData
    
    public void removeUIObjectDataWithIDName(String idName) {
    	
    	systemObjects_Env.getErrorLog().finer("Begin idName = " + idName);
    	boolean ok = false;
    	try{
    		// Removes only the first entry whose name matches case-insensitively; setting i to the
    		// size ends the loop. Later entries move down one slot, so their list index no longer
    		// equals their IDNr.
    		for(int i = 0; i<uiObjectDataArrayList.size(); i++) {
    			if(uiObjectDataArrayList.get(i).getIDName().equalsIgnoreCase(idName)) {
    				uiObjectDataArrayList.remove(i); i = uiObjectDataArrayList.size(); ok = true; }
    		}//for
    		if(ok) {
    			createArray(); }
    		else { systemObjects_Env.getErrorLog().finer("Error : Object not found, ID=" + idName); }
    }//try
    catch(Exception e) {
    	e.printStackTrace();
    	systemObjects_Env.getErrorLog().finer("Error"); }
    	systemObjects_Env.getErrorLog().finer("End");
    }//public void removeUIObjectDataWithIDName
    	
    public void removeUIObjectDataWithIDNr(int idNr) {
    	systemObjects_Env.getErrorLog().finer("Begin idNr = " + idNr);
    	// Disposes the entry but leaves null in its slot, so the indices of the other entries stay
    	// unchanged. An index out of range throws, and the exception is caught and logged.
    	try{ uiObjectDataArrayList.get(idNr).dispose();
    	uiObjectDataArrayList.set(idNr, null); 
    	createArray(); }
    	
    	catch(Exception e) {
    		e.printStackTrace();
    		systemObjects_Env.getErrorLog().finer("Error"); }
    	systemObjects_Env.getErrorLog().finer("End");
    }//public void removeUIObjectDataWithIDNr
    
    public int getNrOfObjects() { return uiObjectDataArray.length; }
    
    public UIObjectData getUIObjectDataWithIDNr(int idNr) {
    	// An idNr of -1, as getIDNrWithIDName returns for a missing name, or one at or past the
    	// array length is logged and yields null.
    	if(idNr==-1 || idNr>= uiObjectDataArray.length) { systemObjects_Env.getErrorLog().finer("Error out of range idNr = " + idNr + ", Array size = " + uiObjectDataArray.length); return null; }
    	else {return uiObjectDataArray[idNr]; }
    }//public getWithIDNr
    
    /**
     * Returns the stored IDNr of the first case-insensitive name match, ignoring module and type,
     * or -1 when none matches.
     */
    public int getIDNrWithIDName(String idName) {
     	for(UIObjectData uiObjectData: uiObjectDataArrayList) {
    		if(uiObjectData.getIDName().equalsIgnoreCase(idName)) { return uiObjectData.getIDNr(); }
    	}//for
     	return -1;
    }//get
    
    public UIObjectData getUIObjectDataWithIDNameCreateIfNotExist(String module, String idName, int type) {
    	// Creates an entry only if this lookup finds nothing; insertUIObjectData repeats the
    	// lookup except for graphic lines.
    	UIObjectData uiObjectData = getUIObjectDataWithIDName(module, idName, type);
    	if(uiObjectData==null) uiObjectData = insertUIObjectData(module, idName, type);
    	return uiObjectData;
    }//getUIObjectDataWithIDNameCreateIfNotExist
    
    public UIObjectData getUIObjectDataWithIDName(String module, String idName, int type) {
      	for(UIObjectData uiObjectData: uiObjectDataArrayList) {
    		// Module and name match case-insensitively and interaction type exactly; the first
    		// match in list order wins.
    		if(uiObjectData.getModule().equalsIgnoreCase(module) && uiObjectData.getIDName().equalsIgnoreCase(idName) && uiObjectData.getInteractionType()==type) return uiObjectData;
    	}//for
    	return null;
    }//get
    
    /**
     * The three overloads narrow the match step by step: name only, then module and name, then
     * interaction type as well.
     */
    public boolean existUIObjectDataWithIDName( String idName) {
    	for(UIObjectData uiObjectData: uiObjectDataArrayList) {
    		if(uiObjectData.getIDName().equalsIgnoreCase(idName)) return true;
    	}//for
    	return false;
    }//get
    
    public boolean existUIObjectDataWithIDName(String module, String idName) {
    	for(UIObjectData uiObjectData: uiObjectDataArrayList) {
    		if(uiObjectData.getModule().equalsIgnoreCase(module) && uiObjectData.getIDName().equalsIgnoreCase(idName)) { return true; }
    	}//for
    	return false;
    }//get
    
    public boolean existUIObjectDataWithIDName(String module, String idName, int type) {
    	for(UIObjectData uiObjectData: uiObjectDataArrayList) {
    		if(uiObjectData.getModule().equalsIgnoreCase(module) && uiObjectData.getIDName().equalsIgnoreCase(idName) && uiObjectData.getInteractionType()==type) return true;
    	}//for
    	return false;
    }//get
    
    public UIObjectData getUIObjectDataAtPos(int column, int row) {
     	for(UIObjectData uiObjectData: uiObjectDataArrayList) {
    		// Hidden entries are skipped, so when a hidden and a visible entry share a cell the
    		// visible one is returned; with no visible match the result is null.
    		if(uiObjectData.getVisible() && uiObjectData.getPos().x == column && uiObjectData.getPos().y == row) { return uiObjectData; }
    	}//for
    	return null;
    }//get
    
    //############################################# End Handling of arraylist ###############################
    
    //############################################# Start Layout handling ###############################
    
    //########## Column Alignment, Standard = true
    private boolean columnAlignment = true;
    public boolean getColumnAlignment() { return columnAlignment; }
    public void setColumnAlignment(boolean b) { columnAlignment = b; }
    
    //########## Y gap between components, standard = 0
    private int layoutGapY = 0;
    public int getLayoutGapY() { return layoutGapY; }
    public void setLayoutGapY(int i) { layoutGapY = i; }
     
    //########## X gap between components, standard = 0
    private int layoutGapX = 0;
    public int getLayoutGapX() { return layoutGapX; }
    public void setLayoutGapX(int i) { layoutGapX = i; }
     
    private int nrOfRows = 0;
    public int getNrOfRows() { return nrOfRows; }
    
    /**
     * The highest row index among all entries, hidden ones included, becomes the row count. Rows
     * count from 1, so entries in rows 1 and 3 give 3, and row 2 gets height 0.
     */
    private void layoutUpdateNrOfRows() {
    	nrOfRows = 0;
    	for(UIObjectData uiObjectData: uiObjectDataArrayList) {
    		nrOfRows = Math.max(nrOfRows, uiObjectData.getPos().y);
    	}//for
    }//layoutUpdateNrOfRows
    
    private int nrOfColumns = 0;
    public int getNROfColumns() { return nrOfColumns; }
    
    /**
     * Same as the row count, using the highest column index x.
     */
    private void layoutUpdateNROfColumns() {
    	nrOfColumns = 0;
    	for(UIObjectData uiObjectData: uiObjectDataArrayList) {
    		nrOfColumns = Math.max(nrOfColumns, uiObjectData.getPos().x);
    	}//for
    }//layoutUpdateNrOfColumns
    
    private int[] rowHeight = null;
    public int[] getRowHeight() { return rowHeight; }
    
    private void layoutUpdateRowHeight() {
    	// Sized nrOfRows+1 so that index r is row r and slot 0 stays 0. Each row gets the largest
    	// height among its visible entries: heights 20 and 30 in row 1 give rowHeight[1] = 30.
    	rowHeight = new int[nrOfRows+1];
    	int maxRowHight;
    	for(int r = 1; r<=nrOfRows; r++) {
    		maxRowHight = 0;
    		for(int c = 1; c<=nrOfColumns; c++) {
    			UIObjectData uiObjectData = getUIObjectDataAtPos(c, r);
    			if(uiObjectData!=null) {
    	    		maxRowHight = Math.max(maxRowHight, getUIObjectDataAtPos(c, r).getSize().height); 
    			}//if
    		}//for
    		rowHeight[r] = maxRowHight; 
    	}//for
    }//layoutUpdateRow
    
    private int totalHeight = 0;
    public int getTotalHeight() { return totalHeight; }

    private void layoutUpdateTotalHeight() {
    	totalHeight=0;
    	for(int r = 1; r<=nrOfRows; r++) {
    		// The gap is added after every row, the last included: rows of 30 and 20 with gap 5
    		// give 60.
    		totalHeight += rowHeight[r] + layoutGapY;
     	}//for
    } //layoutUpdateTotalHeight

    private int[] columnWidth = null;
    public int[] getColumnWidth() { return columnWidth; }
    
    private void layoutUpdateColumnWidth() {
    	// Column c gets the widest visible entry in that column, in the same way rowHeight gets
    	// the tallest; slot 0 stays 0.
    	columnWidth = new int[nrOfColumns+1];
    	int maxColumnWidth;
    	for(int c = 1; c<=nrOfColumns; c++) {
    		maxColumnWidth = 0;
    		for(int r = 1; r<=nrOfRows; r++) {
    	    		UIObjectData uiObjectData = getUIObjectDataAtPos(c, r);
        			if(uiObjectData!=null) {
        	    		maxColumnWidth = Math.max(maxColumnWidth, getUIObjectDataAtPos(c, r).getSize().width);  
        			}//if
    		}//for
    		columnWidth[c] = maxColumnWidth; 
    	}//for
    }//layoutUpdateColumnWidth

    private int totalWidth = 0;
    public int getTotalWidth_FIX_THIS() { return totalWidth; }

    /**
     * Sums the widths of each row's visible entries, adding layoutGapX after each one, and keeps
     * the widest row. Rows of 40+60 and 80 with gap 5 give max(110, 85) = 110.
     */
    private void layoutUpdateTotalWidth() {
    	int maxTotalWidth = 0, totalWidthForRow;
    	for(int r = 1; r<=nrOfRows; r++) {
    		totalWidthForRow = 0;
    		for(int c = 1; c<=nrOfColumns; c++) {
				UIObjectData uiObjectData = getUIObjectDataAtPos(c, r);
    			if(uiObjectData!=null&&uiObjectData.getVisible()) {
    				totalWidthForRow += getUIObjectDataAtPos(c, r).getSize().width + layoutGapX;
    			}//if
    		}//for
    		maxTotalWidth = Math.max(maxTotalWidth, totalWidthForRow);
    	}//for
    	totalWidth = maxTotalWidth ;
    	}//layoutUpdateTotalWidth

    /**
     * The order matters: the row and column counts size the height and width arrays, and the
     * positions and total height read rowHeight. Only LAYOUT_TYPE_ROW is computed. For any other
     * type, pixel positions are left as they are.
     */
    public void layoutUpdate() {
    	if(layoutType==LAYOUT_TYPE_ROW) {
    		layoutUpdateNrOfRows(); 
    		layoutUpdateNROfColumns(); 
    		layoutUpdateRowHeight(); 
    		layoutUpdateColumnWidth();
    	}//if
    	layoutUpdateAllPos();
    	
    	if(layoutType==LAYOUT_TYPE_ROW) layoutUpdateTotalHeight(); 
    }//layoutUpdate
   
    private void layoutUpdateAllPos() {
    	if(layoutType==LAYOUT_TYPE_ROW) {
    	int x = 0, y = 0, Ynow;
    	for(int r = 1; r<=nrOfRows; r++) {
    		x = 0;
    		for(int c = 1; c<=nrOfColumns; c++) {
     			UIObjectData uiObjectData = getUIObjectDataAtPos(c, r);
    			if(uiObjectData!=null&&uiObjectData.getVisible()) {
    				//Centered position in the row
    				Ynow = y + (rowHeight[r] - uiObjectData.getSize().height)/2;
    				uiObjectData.setPosPixel(new Point(x, Ynow));
    				// x moves by the entry's own width plus the gap rather than by columnWidth[c],
    				// so cells line up only as far as entry widths do.
    				x = x + uiObjectData.getSize().width + layoutGapX; 
    			}//if
    			 }//for
    		// Every row moves y by its full height plus layoutGapY, even a row with no visible
    		// entry.
    		y = y + rowHeight[r] + layoutGapY; 
    	}//for
    	}//if
    }//layoutUpdateAllPos
     
    //############################################# End Layout handling ###############################
    //#################################### define own code #####################################
    public String arrayToText(String[] array, String delim) {
		String text = "";
		// Appends delim after every element, the last one included: {"a","b"} with "," gives
		// "a,b,", and an empty array gives "".
		for(int i = 0; i<array.length; i++) {
			text = text + array[i] + delim; }
		return text;
	}//arrayToText
}
