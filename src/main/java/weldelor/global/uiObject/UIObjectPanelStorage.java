/*
 * Keeps an ordered list of UIObjectPanel instances, each created on demand by insertUIObjectPanel
 * with its IDNr set to its list index. New panels receive the storage's Environment and Managers
 * as held at that moment, or null if not yet set, so setEnv and setManagers belong before
 * inserting. As in UIObjectPanel, insertion and removal rebuild an array snapshot that getArray,
 * getSize and getUIObjectPanelWithIDNr read, while lookups by name walk the list. Progress and
 * errors are printed to standard output.
 */
package weldelor.global.uiObject;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;

import java.util.ArrayList;

public class UIObjectPanelStorage {
	private Environment env;
	private Managers mgrs;
	
	public void setEnv(Environment e) { env = e; }
	public void setManagers(Managers m) { mgrs = m; }
	
	private ArrayList<UIObjectPanel> uiObjectPanelArrayList;
	
	/**
	 * Builds an empty array right away, so getArray and getSize work before the first insert.
	 */
	public UIObjectPanelStorage(){ uiObjectPanelArrayList = new ArrayList<UIObjectPanel>(); createArray();  }
	
    public void doInit() { }
    protected void finalize() 	 { disposeAllGivenObjects(); disposeAllCreatedObjects(); }
    public void dispose() 		 { disposeAllGivenObjects(); disposeAllCreatedObjects(); }
    public void disposeAllMembers() { disposeAllMembersInThisStorage(); dispose(); }
    //######## Given pointer
    private void disposeAllGivenObjects() {
    	 
    }//disposeAllGivenObjects
    
    //######## Created pointer
    private void disposeAllCreatedObjects() {
    	 // Calls dispose on each panel from the front, which in turn disposes that panel's
    	 // entries, and drops null slots left by removeUIObjectPanelWithIDNr without disposing
    	 // them. The list ends as null, even after an exception.
    	 try{  if(uiObjectPanelArrayList!=null) {
    		while(uiObjectPanelArrayList.size()>0) {
    		 if(uiObjectPanelArrayList.get(0)!=null) {
    			 uiObjectPanelArrayList.get(0).dispose();
    			 uiObjectPanelArrayList.remove(0); }
    		 else { System.out.println("UIObjectPanelStorage.disposeAllCreatedObjects Error"); //Stop
    			 uiObjectPanelArrayList.remove(0);
    			  }
    		  }//while
    		  uiObjectPanelArrayList = null; }
    	}//try
    	catch(Exception e) {
    	e.printStackTrace();
    	System.out.println("UIObjectPanelStorage.disposeAllCreatedObjects Error: " + e); }
    	uiObjectPanelArrayList = null;
    }//disposeAllCreatedObjects
    
    private void disposeAllMembersInThisStorage() {
    	disposeAllCreatedObjects(); 
    }//disposeAllObjects
    
    //############################################# Start Pointer Array handling ###############################
    private UIObjectPanel[] uiObjectPanelArray = null;
    public UIObjectPanel[] getArray() { return uiObjectPanelArray; }
    /**
     * Copies the list in order, so array index equals list index for getUIObjectPanelWithIDNr.
     */
    private void createArray() {
	try{
    		UIObjectPanel[] images = new UIObjectPanel[uiObjectPanelArrayList.size()];
    		for (int i = 0; i < uiObjectPanelArrayList.size(); i++)  {
    			images[i] = uiObjectPanelArrayList.get(i);
    		}//for
    		uiObjectPanelArray =	images;
    	}//try
    	catch(Exception e)
    	{
    		System.out.println("UIObjectPanelStorage.createArray Error");
    	}
    }//private void createArray
    
    //############################################# End Pointer Array handling ###############################
    //############################################# Handling of uiObjectPanelArrayList arraylist ###############################
    
    public UIObjectPanel insertUIObjectPanel(String idName) {
		System.out.println("UIObjectPanelStorage.insertUIObjectPanel Begin idName = " + idName);
    	UIObjectPanel uiObjectPanel = null;
    	//#### Test if exist?
    	uiObjectPanel = getUIObjectPanelWithIDName(idName);
    	try{
    		if(uiObjectPanel==null) {
    			
    			uiObjectPanel = new UIObjectPanel();
    			uiObjectPanel.systemObjects_SetEnv(env);
    			uiObjectPanel.systemObjects_SetManagers(mgrs);
    			// The IDNr is the list size before appending, which is the panel's index at that
    			// moment.
    			uiObjectPanel.setIDNr(uiObjectPanelArrayList.size()); 
    			uiObjectPanel.setIDName(idName);
    			uiObjectPanelArrayList.add(uiObjectPanel);
    		}//if set
    		createArray();
    	}//try
    	catch(Exception e) {
    		System.out.println("UIObjectPanelStorage.insertUIObjectPanel Error: " + e);
    	}
    	
		System.out.println("UIObjectPanelStorage.insertUIObjectPanel End");
    	return uiObjectPanel;
    }//insertUIObjectPanel
    
    public void removeUIObjectPanelWithIDName(String idName) {
    	
		System.out.println("UIObjectPanelStorage.removeUIObjectPanelWithIDName Begin idName = " + idName);
    	boolean ok = false;
    	try{
    		// Only the first case-insensitive match is removed, and dispose is not called on it.
    		// Later panels move down one slot, away from their IDNr.
    		for(int i = 0; i<uiObjectPanelArrayList.size(); i++) {
    			if(uiObjectPanelArrayList.get(i).getIDName().equalsIgnoreCase(idName)) {
    				uiObjectPanelArrayList.remove(i); i = uiObjectPanelArrayList.size(); ok = true; }
    		}//for
    		if(ok) {
    			createArray(); }
    		else { System.out.println("UIObjectPanelStorage.removeUIObjectPanelWithIDName Error : Object not found, ID="+idName); }
    }//try
    catch(Exception e) {
    	e.printStackTrace();
    	System.out.println("UIObjectPanelStorage.removeUIObjectPanelWithIDName Error"); }
		System.out.println("UIObjectPanelStorage.removeUIObjectPanelWithIDName End");
    }//public void removeUIObjectPanelWithIDName
    	
    public void removeUIObjectPanelWithIDNr(int idNr) {
		System.out.println("UIObjectPanelStorage.removeUIObjectPanelWithIDNr Begin idNr = " + idNr);
    	// Disposes the panel and leaves null in its slot, so the other panels keep their indices.
    	// A bad index is caught and printed.
    	try{ uiObjectPanelArrayList.get(idNr).dispose();
    	uiObjectPanelArrayList.set(idNr, null); 
    	createArray(); }
    	
    	catch(Exception e) {
    		e.printStackTrace();
    		System.out.println("UIObjectPanelStorage.removeUIObjectPanelWithIDNr Error"); }
		System.out.println("UIObjectPanelStorage.removeUIObjectPanelWithIDNr End");
    }//public void removeUIObjectPanelWithIDNr
    
    public int getSize() { return uiObjectPanelArray.length; }
    
    public UIObjectPanel getUIObjectPanelWithIDNr(int idNr) {
    	// -1, the "not found" result of getIDNrWithIDName, and any value at or past the array
    	// length print an error and return null.
    	if(idNr==-1 || idNr>= uiObjectPanelArray.length) { System.out.println("UIObjectPanelStorage.getWithIDNr Error out of range idNr = " + idNr + ", Array size = " + uiObjectPanelArray.length); return null; }
    	else {return uiObjectPanelArray[idNr]; }
    }//public getWithIDNr
    
    public int getIDNrWithIDName(String idName) {
     	for(UIObjectPanel uiObjectPanel : uiObjectPanelArrayList) {
    		if(uiObjectPanel.getIDName().equalsIgnoreCase(idName)) { return uiObjectPanel.getIDNr(); }
    	}//for
     	return -1;
    }//get
     
    public UIObjectPanel getUIObjectPanelWithIDName(String idName) {
     	for(UIObjectPanel uiObjectPanel : uiObjectPanelArrayList) {
    		if(uiObjectPanel.getIDName().equalsIgnoreCase(idName)) { return uiObjectPanel; }
    	}//for
     	return null;
    }//get
     
    public boolean existUIObjectPanelWithIDName(String idName) {
    	for(UIObjectPanel uiObjectPanel : uiObjectPanelArrayList) {
    		if(uiObjectPanel.getIDName().equalsIgnoreCase(idName)) return true;
    	}//for
    	return false;
    }//get
}
