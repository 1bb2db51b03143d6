/*
 * Holds the managers, connection, client and role IDs and session data for station activity
 * control, and keeps a DOM configuration document in shape for one named activity control panel.
 * configurationAutoUpdateUIGlobal makes sure a StationActivityControlsUI element exists, and a
 * StationActivityControl child carrying the panel name inside it. It then passes each matching
 * child to the UI object manager taken from the stored Managers, so setManagers must be called
 * before it. The init, session, dispose and close hooks have empty bodies. The list of UI object
 * config type suffixes lives here and is handed out by its getter.
 */
package weldelor.global.station;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.uiObject.UIObjectConfigType;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.net.ConnectionInterface;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StationActivityControlMgr 
{
	private Managers mgrs;
	public void setManagers(Managers aValue){mgrs = aValue;}
	public Managers getManagers(){return mgrs;}

	private ConnectionInterface connection;
	public void setConnection(ConnectionInterface aValue){connection = aValue;}
	
	private Integer clientIDNr;
	public void setClientIDNr(Integer aValue){clientIDNr = aValue;}
	
	/**
	 * Starts at -1 until a caller supplies a role.
	 */
	private Integer roleIDNr = new Integer(-1);
	public void setRoleIDNr(Integer aValue){roleIDNr = aValue;}

	private SessionData sessionData;
	public void setSessionData(SessionData aValue){sessionData = aValue;}
	public SessionData getSessionData(){return sessionData;}
	
	public void doInit()
	{

	}
	
	protected void finalize()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	/**
	 * Runs the same two steps as finalize, given objects before created ones.
	 */
	public void dispose()
	{
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	
	private void disposeAllGivenObjects()
	{

	}
	
	private void disposeAllCreatedObjects()
	{

	}
	
	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	private void closeAllGivenObjects()
	{

	}
	
	private void closeAllCreatedObjects()
	{

	}
	
	public void initSession()
	{

	}
	
	/**
	 * Returns true when the document was changed, either by elements added here or because the UI
	 * object manager reported a change for a matching panel element. On any exception it prints
	 * the stack trace and a message, then returns the flag gathered so far.
	 */
	public boolean configurationAutoUpdateUIGlobal
	(
			Document doc, 
			String activityControlPanelName,
			ArrayList<UIObjectConfigType> uiObjectConfigTypeArray, 
			Environment env,
			ConfigCheckInterface configCheck
			)
	{
		
		env.processTextInsertTextAddSystemState("Auto Update Station Activity Control UIGlobal\n\r");
		
		UIObjectPanel uiObjectDataPanel = null;

        // A fresh panel is built on each call with the environment, managers and config type list,
        // and passed along to every container update below.
        uiObjectDataPanel = new UIObjectPanel();
        uiObjectDataPanel.systemObjects_SetEnv(env);
        uiObjectDataPanel.systemObjects_SetManagers(mgrs);
        uiObjectDataPanel.setUIObjectConfigTypeArray(uiObjectConfigTypeArray);
		
		org.w3c.dom.Element documentElement = doc.getDocumentElement();
		
		boolean change = false;
		
		try
		{
			
			documentElement.getElementsByTagName("UserInterfaceGlobal");

			// getElementsByTagName matches descendants at any depth, not only direct children, in
			// document order.
			NodeList stationActivityControlsNodeList = documentElement.getElementsByTagName("StationActivityControlsUI");
			
			// When none exists, one is appended to the root and the list is fetched again, so
			// item(0) below refers to the new element.
			if (stationActivityControlsNodeList.getLength()==0)
			{
				org.w3c.dom.Element stationActivityControlsElement = doc.createElement("StationActivityControlsUI");
				documentElement.appendChild(stationActivityControlsElement);

				stationActivityControlsNodeList = documentElement.getElementsByTagName("StationActivityControlsUI"); 
				
				change = true;
			}
			
            // When several exist, only the first in document order is used.
            Element stationActivityControlsElement = (Element)stationActivityControlsNodeList.item(0);
            
            org.w3c.dom.NodeList stationActivityControlNodeList = stationActivityControlsElement.getElementsByTagName("StationActivityControl");
           
            //-- create a StationActivityControlElement with name=activityControlPanelName if it not already exist 
            boolean exist = false;
            // The comparison ignores case, so a stored name "main" counts as a match for "Main".
            for(int i = 0; i < stationActivityControlNodeList.getLength(); ++i)
    		{
            	Element stationActivityControlElement = (Element)stationActivityControlNodeList.item(i);
            	
            	if (  
                		stationActivityControlElement.hasAttribute("Name") 
                		&& 
                		stationActivityControlElement.getAttribute("Name").equalsIgnoreCase(activityControlPanelName) 
                	)
                	exist=true;
			}
            
            // The DOM NodeList from getElementsByTagName is live, so an element appended here also
            // shows up in the second loop and gets its container update at once.
            if (exist==false)
            {
            	org.w3c.dom.Element stationActivityControlElement = null;
            	
            	stationActivityControlElement = doc.createElement("StationActivityControl");
            	stationActivityControlElement.setAttribute("Name",activityControlPanelName);
				stationActivityControlsElement.appendChild(stationActivityControlElement);
	  			change = true;	
            }
			
			// Every element whose name matches is updated, not just the first. For the name "Main"
			// the container name is "StationActivityControl_Main". The call sits before "||
			// change" so it runs even when change is already true.
			for(int i = 0; i < stationActivityControlNodeList.getLength(); ++i)
    		{
            	Element stationActivityControlElement = (Element)stationActivityControlNodeList.item(i);
            	//-- check if the name is equals 
            	
            	if (
            			stationActivityControlElement.hasAttribute("Name") 
            			&&
            			stationActivityControlElement.getAttribute("Name").equalsIgnoreCase(activityControlPanelName)
            		)
	            	change = mgrs.getUIObjectMgr().configurationAutoUpdateUIContainer
	    	            	(
	    	            			uiObjectDataPanel, 
	    	            			doc, 
	    	            			stationActivityControlElement, 
	    	            			"StationActivityControl_" + stationActivityControlElement.getAttribute("Name"),
	    	            			configCheck
	    	            	)
	    	            	||change;
    		}
			
		} 
		
		catch (Exception e) 
		{
			e.printStackTrace();
			System.out.println("stationActivityControlClientMgr.configurationAutoUpdateUIGlobal Error : unable to fix StationActivityControl");
		}
		
		return change;
	}
    
    /**
     * Ten suffixes, each starting with a dot. The getter returns this same array, so a change made
     * by one caller is seen by all later callers.
     */
    private String uiObjectConfigTypeNames[] = 
    {
    	".Activity.Label",
    	".Activity.Info",
    	
    	".Condition.Label",
    	".Condition.Info",
    	
    	".Location.Label",
    	".Location.Info",
    	
    	".InteractionControl.Label",
    	".InteractionControl.Control",
    	
    	".StationImage.Label",
    	  	
    	".StationName.Label",
    };
    
    public String[] getUIObjectConfigTypeNames() {return uiObjectConfigTypeNames;}

}
