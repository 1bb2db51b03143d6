/*
 * Swing panel that lists the vehicles this client controls, inside a scroll pane, and lays itself
 * out from the session configuration. Callers first hand it its collaborators through setters,
 * then call doInit. doInit builds a fresh UIObjectPanel and the vertical list, and then runs
 * layoutMake. layoutMake reads the VehicleActivityControl settings from the session document and
 * from the layout chosen for the connected role, replay or manager, then sets bounds and a titled
 * border. A game loop then calls gameLoopDo, which runs handlers for pending button flags and any
 * layout update requested through the volatile uppdateLayout flag.
 */
package weldelor.client.ui2D.vehicle.vehicleActivity;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.uiObject.UIObjectMgr;
import weldelor.global.uiObject.UIObjectPanel;
import weldelor.global.vehicle.VehicleData;
import weldelor.global.vehicle.VehicleDataStorage;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Also acts as an ActionListener, but actionPerformed sets none of the button flags that
 * gameLoopDo checks.
 */
public class VehicleActivityControlMainPanelNotUsed extends JPanel implements ActionListener {  
    // where to find the information about what role has connected
    private Integer roleIDNr = -1;

    
    // Environments
    private Environment env;
    /**
     * Supplies the session config tool read by parseSessionConfigRole, and is handed to each new
     * UIObjectPanel in doInit, so it must be set before doInit.
     */
    private Managers mgrs;
    /**
     * Source of colorMainBackground for this panel, the list panel and the scroll pane; it must be
     * set before doInit or createVehicleListPanel throws a NullPointerException.
     */
    private UI2DEnv ui2DEnv;
    /**
     * Passed by layoutMake into parseVehicleActivityControlUI, which forwards it to the
     * UIObjectMgr to collect config-check output.
     */
    private ConfigCheckInterface configCheckOutput;
    /**
     * Passed unchanged into every layout lookup made by parseSessionConfigRole.
     */
    private Element userInterfaceLayoutConfigElement;
    
    /**
     * Any value above -1 makes parseUIConfig read the layout of the role with that id; -1 selects
     * the replay or manager layout. Passing null causes a NullPointerException when parseUIConfig
     * compares it.
     */
    public void setRoleIDNr(Integer roleIDNr) {
        this.roleIDNr = roleIDNr;
    }
    public void setEnv(Environment env) {
        this.env = env;
    }
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    }
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }
    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) {
        this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
    }
    public Element getUserInterfaceLayoutConfigElement() {
        return userInterfaceLayoutConfigElement;
    }



    
    
    /**
     * Only stored and returned by its getter and setter; no other code shown reads it.
     */
    private boolean vehicleActivityControlAllPanelVisible = false;
    private UI2DMgr ui2DMgr;    
    private SessionDataMgr sessionDataMgr;
    private SessionData sessionData;
    private VehicleDataStorage vehicleDataStorage;
    private VehicleActivityControlClientMgr vehicleActivityControlClientMgr;
    
    public boolean getVehicleActivityControlAllPanelVisible() {
        return vehicleActivityControlAllPanelVisible;
    }
    public void setVehicleActivityControlAllPanelVisible(boolean vehicleActivityControlAllPanelVisible) {
        this.vehicleActivityControlAllPanelVisible = vehicleActivityControlAllPanelVisible;
    }
    public UI2DMgr getUI2DMgr() {
        return ui2DMgr;
    }
    public void setUI2DMgr(UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;
    }
    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) {
        this.sessionDataMgr = sessionDataMgr;
    }
    public SessionDataMgr getSessionDataMgr() {
        return sessionDataMgr;
    }
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
    public SessionData getSessionData() {
        return sessionData;
    }
    public void setVehicleDataStorage(VehicleDataStorage vehicleDataStorage) {
        this.vehicleDataStorage = vehicleDataStorage;
    }
    public VehicleDataStorage getVehicleDataStorage() {
        return vehicleDataStorage;
    }
    public void setVehicleActivityControlClientMgr(VehicleActivityControlClientMgr vehicleActivityControlClientMgr) {
        this.vehicleActivityControlClientMgr = vehicleActivityControlClientMgr;
    }
    
                                         
 

    
    /**
     * doInit replaces this with a new UIObjectPanel on every call, so a panel given through
     * setUIObjectPanel is dropped by the next doInit.
     */
    private UIObjectPanel uiObjectPanel = null;
    public UIObjectPanel getUIObjectPanel() {
        return uiObjectPanel;
    }
    public void setUIObjectPanel(UIObjectPanel uiObjectPanel) {
        this.uiObjectPanel = uiObjectPanel;
    }    
    
    /**
     * Must be set before layoutMake. If it is null, the call in parseVehicleActivityControlUI
     * throws inside that method's try, so the error is only printed and layout continues.
     */
    private UIObjectMgr uiObjectMgr = null;
    private Element uiConfigElement;

    public UIObjectMgr getUIObjectMgr() {
        return uiObjectMgr;
    }
    public void setUIObjectMgr(UIObjectMgr uiObjectMgr) {
        this.uiObjectMgr = uiObjectMgr;
    }

    public void setUIConfigElement(Element uiConfigElement) {
        this.uiConfigElement = uiConfigElement;
    }

    public Element geUIConfigElement() {
        return uiConfigElement;
    }


    /**
     * The order matters here. The UIObjectPanel must exist before layoutMake, because
     * parseVehicleActivityControlUI fills it. The list panel must exist before the scroll pane
     * that wraps it. Calling doInit again replaces the panel, the list and the scroll pane.
     */
    public void doInit() {
        // create a new UIObjectPanel every time doInit is run
        this.uiObjectPanel = new UIObjectPanel();
        this.uiObjectPanel.systemObjects_SetEnv(env);
        this.uiObjectPanel.systemObjects_SetManagers(mgrs);  
        
        createVehicleListPanel();
        createVehicleListScrollPane(vehicleListPanel);
        
        // layoutMake reads the configuration and sets the bounds first; layoutUpdate then walks
        // the controlled vehicles.
        layoutMake();
        layoutUpdate();
    }
    
    
    @Override
    protected void finalize() {
        // Runs the same two steps as dispose, in the same order: first the objects handed in, then
        // the ones created here.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects() {
        // Not used yet
    }
    
    private void disposeAllCreatedObjects() {
        // Not used yet
    }
    
    /**
     * Follows the same order as dispose: given objects first, then created objects.
     */
    public void close() {
        closeAllGivenObjects();
        closeAllCreatedObjects();
    }

    private void closeAllGivenObjects() {
        // Not used yet
    }
    
    private void closeAllCreatedObjects() {
        // Not used yet
    }
        
        // Given by configuration

    public int panelPosX = 3;
    /**
     * These defaults give bounds (3, 260, 350, 160). They matter only until layoutMake runs,
     * because parseUIConfig always reaches parseSessionConfigRole, which overwrites all four from
     * the configured Pos and Size before setBounds is called.
     */
    public int panelPosY = 260;
    public int panelSizeX = 350;
    public int panelSizeY = 160;
        
    /**
     * layoutMake sets this from the VehicleImageName attribute. A DOM getAttribute returns an
     * empty string when the attribute is absent, so the value can stay empty.
     */
    private String vehicleImageName = "";
    public void setVehicleImageName(String vehicleImageName) {
        this.vehicleImageName = vehicleImageName;
    }
    public String getVehicleImageName() {
        return vehicleImageName;
    }
    public int maxVehicleNameLabelWidth = 0;
    /**
     * Keeps a running maximum. Starting from 0, calls with 40 and then 25 leave 40. Negative
     * values never change it.
     */
    private void updateMaxVehicleNameLabelWidth(int value) {
        maxVehicleNameLabelWidth = Math.max(maxVehicleNameLabelWidth, value);
    }
    public int maxVehicleImageIconLabelWidth = 0;

    private JPanel vehicleListPanel;
    private JScrollPane vehicleListScrollPane;

    /**
     * Works like updateMaxVehicleNameLabelWidth: calls with 32 and then 48 leave 48, and the value
     * never drops below its start of 0.
     */
    private void updateMaxVehicleImageIconLabelWidth(int value) {
        maxVehicleImageIconLabelWidth = Math.max(maxVehicleImageIconLabelWidth, value);
    }

    
    private void createVehicleListPanel() {
        vehicleListPanel = new JPanel();
        // A Y_AXIS BoxLayout stacks the rows top to bottom in the order they are added.
        vehicleListPanel.setLayout(new javax.swing.BoxLayout(vehicleListPanel, javax.swing.BoxLayout.Y_AXIS));
        vehicleListPanel.setVisible(true);
        // The empty border adds a margin of 2 at the top, 3 on the left, 2 at the bottom and 2 on
        // the right around the rows.
        vehicleListPanel.setBorder(BorderFactory.createEmptyBorder(2,3,2,2));
        vehicleListPanel.setBackground(ui2DEnv.colorMainBackground);
    }
     
    
    /**
     * Must run after doInit, because vehicleListPanel and vehicleListScrollPane are null before
     * then. It clears the list, then walks the storage by ID twice, first from size()-1 down to 0
     * and then from 0 up. Both passes check getControlThisVehicle, so IDs are assumed to run from
     * 0 to size()-1.
     */
    public void createAllVehicleActivityControlPanels() {
        vehicleListPanel.removeAll();
        
        
        for (int i = vehicleDataStorage.size() - 1; i > -1; i = i-1) {
            VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
            
            if (vehicleData.localData.getControlThisVehicle()) {                
            }
        }
        
        for (int i = 0; i <  vehicleDataStorage.size(); i = i +1) {
            VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);           
            
            if (vehicleData.localData.getControlThisVehicle()) {               
            }
        } 
        
        // validate lays out the children now; invalidate then marks each container so the next
        // validation of an ancestor lays it out again.
        vehicleListPanel.validate();
        vehicleListPanel.invalidate();
        vehicleListScrollPane.validate();
        vehicleListScrollPane.invalidate();
    }
    
    
    private void createVehicleListScrollPane(JPanel mapVehicleList) {
        // Create a scroll pane with the vehicle vehicleList panels in it
        vehicleListScrollPane = new JScrollPane(mapVehicleList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        vehicleListScrollPane.setPreferredSize(new java.awt.Dimension(150, 150));
        vehicleListScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        vehicleListScrollPane.setBackground(ui2DEnv.colorMainBackground);
        vehicleListScrollPane.setVisible(true);
    }

            
    /**
     * parseUIConfig replaces this default with the string for the current language before
     * layoutMake builds the titled border.
     */
    String panelLabelSt = "Vehicle Move Control";
    int panelLabelWidth = 0;

    int layoutGapX = 0;
    int layoutGapY = 0;
    int buttonSizeHight = 0;
    int buttonSizeInsideMarginWidth = 0;

    public String imageNameID = "ActivityControl";
    
    
    /**
     * Reads the session document first, which fills uiObjectPanel and vehicleImageName. It then
     * runs parseUIConfig, which sets the label text, visibility, position and size. setBounds and
     * the border come last, so they use the configured values and the localized title. Requires
     * sessionData, env and mgrs to be set.
     */
    public void layoutMake() {
        parseVehicleActivityControlUI(sessionData.getSessionConfigDoc(), configCheckOutput);
        
        parseUIConfig();
   
        setBackground(ui2DEnv.colorMainBackground);
        setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);        

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        // The title is padded with one space on each side. The inner empty border adds 1 at the
        // top and 3 on the other sides inside the titled frame.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
                BorderFactory.createEmptyBorder(1, 3, 3, 3)));

        new Font("Arial", Font.PLAIN, 10);
    }  
    
    /**
     * Walks the vehicles this client controls; no panels are updated yet
    */
    public void layoutUpdate() {
        // Walks vehicle IDs from the highest down to 0 and checks only the vehicles this client
        // controls.
        for (int i = vehicleDataStorage.size() - 1; i > -1; i = i-1) {
            VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
            if (vehicleData.localData.getControlThisVehicle()) {              
               
            }
        }
    }    
    
    /**
     * For each controlled vehicle, calls layoutUpdateSelectedVehicle on that vehicle's own
     * activity control panel, then lays out that panel and this one. Each controlled vehicle's
     * uiData must hold a non-null panel; otherwise a NullPointerException escapes, since nothing
     * here catches it.
     */
    public void layoutUpdateSelectedVehicle() {
        // update the activity control panel of every controlled vehicle
        for (int i = vehicleDataStorage.size() - 1; i > -1; i = i-1) {
            VehicleData vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
            
            if (vehicleData.localData.getControlThisVehicle()) {
 
                vehicleData.uiData.getVehicleActivityControlAllPanel().layoutUpdateSelectedVehicle();
                vehicleData.uiData.getVehicleActivityControlAllPanel().validate();
                vehicleData.uiData.getVehicleActivityControlAllPanel().invalidate();
                vehicleData.uiData.getVehicleActivityControlAllPanel().validate();
                vehicleData.uiData.getVehicleActivityControlAllPanel().invalidate();
                vehicleData.uiData.getVehicleActivityControlAllPanel().validate();
                vehicleData.uiData.getVehicleActivityControlAllPanel().invalidate();

            }
        }
        // The final call is invalidate, so this panel is marked to be laid out again at the next
        // validation of its container.
        this.validate();
        this.invalidate();
        this.validate();
        this.invalidate();
        this.validate();
        this.invalidate();
    }
    
    /**
     * 
     * Parse data given in the UI Legend Config
     *
    */
    private void parseUIConfig() {
        
        // is given in different languages, so parse it through the environment for correct language
        this.panelLabelSt = env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.vehicle.vehicleActivity.VehicleActivityControlPanel", "PanelLabel",  true);
        
        // There are three cases. With roleIDNr = 2, the role with id 2 supplies its idName and
        // layout name. With -1 in a replay, "ReplayConfig" and "SimulationMapLayout" are used.
        // With -1 and no replay, "ManagerConfig" and "SessionControlLayout" are used.
        if (roleIDNr > -1) {
            // a RoleConnection has connected
            //
            // show config for the role
            //
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            parseSessionConfigRole(roleData.idName, roleData.getUserInterfaceLayoutName(), userInterfaceLayoutConfigElement);
            
        } else {
            if (sessionData.replay) {
               // this is a replay
                parseSessionConfigRole("ReplayConfig", "SimulationMapLayout", userInterfaceLayoutConfigElement);
            } else {
                // this is a manager computer, so no role connection was done
                parseSessionConfigRole("ManagerConfig", "SessionControlLayout", userInterfaceLayoutConfigElement);
            }
        } 
    }
        

    /**
     * Reads the Visible, Pos and Size values of the VehicleActivityControl section for the given
     * role and layout. Visibility is applied at once, while position and size are only stored for
     * layoutMake to apply through setBounds afterwards.
     */
    private void parseSessionConfigRole(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {
        //
        // only parse the VehicleActivityControl part of the UI
        //
        boolean enable = mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "VehicleActivityControl", "Visible", true);
        setVisible(enable);

        // A configured Pos of (10, 300) sets panelPosX to 10 and panelPosY to 300. A Size of (400,
        // 200) then sets panelSizeX to 400 and panelSizeY to 200.
        Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "VehicleActivityControl", "Pos", true);
        this.panelPosX = pos.x;
        this.panelPosY = pos.y;
        Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "VehicleActivityControl", "Size", true);
        this.panelSizeX = size.width;
        this.panelSizeY = size.height;        
    }
    
    
    /**
     * Parse General data for all vehicles
     * @param doc the session config document
     * @param configCheck receives the config check output
     * @return always false
    */
    public boolean parseVehicleActivityControlUI(Document doc, ConfigCheckInterface configCheck) {
        // This runs outside the try, so a null document throws out of the method instead of being
        // caught below.
        Element documentElement = doc.getDocumentElement();
        
        boolean change = false;
        
        // Parse general info for the Vehicle list
        try {
            NodeList uiNodeList;
            // getElementsByTagName searches all descendants, and only the first
            // UserInterfaceGlobal is used. If there is none, item(0) is null and the next line
            // throws, which the catch below prints before the method returns false.
            uiNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
            Element uiElement = (Element)uiNodeList.item(0);

            NodeList vehicleActivityControlNodeList = uiElement.getElementsByTagName("VehicleActivityControl");
            // Only the first VehicleActivityControl element is read. When none exists,
            // vehicleImageName and uiObjectPanel keep their current contents.
            if (vehicleActivityControlNodeList.getLength() != 0) {
                Element vehicleActivityControlElement = (Element)vehicleActivityControlNodeList.item(0);
                this.vehicleImageName = vehicleActivityControlElement.getAttribute("VehicleImageName");
                // Fills the uiObjectPanel created by doInit, so doInit must have run before this
                // method is reached through layoutMake.
                uiObjectMgr.configurationParseUIPanelInUILayout(doc, vehicleActivityControlElement, uiObjectPanel, "VehicleActivityControl", configCheck);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("VehicleActivityControlAllPanel.parseVehicleActivityControlUI Error : unable to parse VehicleActivityControl");
        }

        return change;
    }
      
    
    /**
     * Volatile so that a request set from another thread, such as the event thread, is seen by the
     * thread running gameLoopDo.
     */
    private volatile boolean uppdateLayout = false;
    public void setUppdateLayout(boolean uppdateLayout) {
        this.uppdateLayout = uppdateLayout;
    }
    
    /**
     * Handles pending button events and layout updates
    */
    public void gameLoopDo() {
        // Handlers run in a fixed order: Save, Start, Route, Stop, Edit, Delete, Insert, Load.
        // Each handler clears its own flag, so one press is handled once. An exception skips the
        // remaining handlers and the layout update for this call only; it is printed, and the next
        // call tries again.
        try {
            // Buttons
            if (uiEvent_ButtonSavePressed) gameLoopDo_ButtonSavePressed();
            if (uiEvent_ButtonStartPressed) gameLoopDo_ButtonStartPressed();
            if (uiEvent_ButtonRoutePressed) gameLoopDo_ButtonRoutePressed();
            if (uiEvent_ButtonStopPressed) gameLoopDo_ButtonStopPressed();
            if (uiEvent_ButtonEditPressed) gameLoopDo_ButtonEditPressed();
            if (uiEvent_ButtonDeletePressed) gameLoopDo_ButtonDeletePressed();
            if (uiEvent_ButtonInsertPressed) gameLoopDo_ButtonInsertPressed();
            if (uiEvent_ButtonLoadPressed) gameLoopDo_ButtonLoadPressed();
            
            
            
            // update the layout of the panel according to activities
            if (uppdateLayout) {
                // The flag is cleared before layoutUpdate runs, so a request set while the update
                // is running is kept for the next call instead of being lost.
                uppdateLayout = false;
                layoutUpdate();
            }


        } catch (Exception exc) {
            System.out.println("ERROR: VehicleActivityControlMgrPanel.gameLoopDo Error");
            exc.printStackTrace();
        }
    }
    
   
    
    // Code responding to events on buttons and updating them
    private boolean uiEvent_ButtonSavePressed = false;
    private boolean uiEvent_ButtonStartPressed = false;
    private boolean uiEvent_ButtonRoutePressed = false;
    private boolean uiEvent_ButtonStopPressed = false;
    private boolean uiEvent_ButtonEditPressed = false;
    private boolean uiEvent_ButtonDeletePressed = false;
    private boolean uiEvent_ButtonInsertPressed = false;
    private boolean uiEvent_ButtonLoadPressed = false;
    
    
    /**
     * Action Performed. Input information from the user. Is run since the class that
     * created the object asked for it
     * 
     * @param e the action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }
    
    /**
     * Handles a press of the "Save" button
     */  
    public void gameLoopDo_ButtonSavePressed() {
        // Clearing the flag keeps gameLoopDo from calling this handler again until the flag is set
        // once more. Each of the other button handlers clears its own flag in the same way.
        uiEvent_ButtonSavePressed = false;
    }
    
    /**
     * Handles a press of the "Start" button
     */  
    public void gameLoopDo_ButtonStartPressed() {
        uiEvent_ButtonStartPressed = false;
    }
    
    /**
     * Handles a press of the "Route" button
     */  
    public void gameLoopDo_ButtonRoutePressed() {
        uiEvent_ButtonRoutePressed = false;
    }
    
    /**
     * Handles a press of the "Stop" button
     */  
    public void gameLoopDo_ButtonStopPressed() {
        uiEvent_ButtonStopPressed = false;
    }
    
    /**
     * Handles a press of the "Edit" button
     */  
    public void gameLoopDo_ButtonEditPressed() {
        uiEvent_ButtonEditPressed = false;
    }
    
    /**
     * Handles a press of the "Delete" button
     */  
    public void gameLoopDo_ButtonDeletePressed() {
        uiEvent_ButtonDeletePressed = false;
    }
    
    /**
     * Handles a press of the "Insert" button
     */  
    public void gameLoopDo_ButtonInsertPressed() {
        uiEvent_ButtonInsertPressed = false;
    }
    
    /**
     * Handles a press of the "Load" button
     */  
    public void gameLoopDo_ButtonLoadPressed() {
        uiEvent_ButtonLoadPressed = false;
    }
    
    
  
    /** Returns an ImageIcon, or null if the path was invalid. 
     * 
     * @param ref   relative DIR path together with the image file name (relative the project dir)
     * @return the icon, or null if it could not be loaded
    */
    protected static ImageIcon createImageIcon(String ref) {
        
        // These start empty or null so the error message can still print imgURL when the failure
        // happens before the URL is built.
        String path = "";
        String urlSt = "";
        java.net.URL imgURL = null;
        
        try {
            // find the absolute path
            path = new java.io.File(".").getCanonicalPath();   
   
            // If the SystemLogs DIR is the current DIR, remove the "SystemLogs" from the path
            FileTools fileTools = new FileTools();
            // If the working directory's last component is SystemLogs in any letter case, one
            // level is removed before ref is appended. For example, "/app/SystemLogs" becomes
            // "/app", so "images/car.png" resolves under "/app".
            String lastDir = fileTools.getLastDirInPath(path);
            if (lastDir.equalsIgnoreCase("SystemLogs")) {
                path = fileTools.removeLastDirInPath(path);
            }
            
            // put the relative path The image has together with the reference
            urlSt = fileTools.appendPathAndName(path, ref);
            
            // A malformed URL raises MalformedURLException, which is an IOException, so it reaches
            // the catch below together with a failure from getCanonicalPath.
            imgURL = new java.net.URL("file:///" + urlSt);
        
        
            if (imgURL != null) {
                return new ImageIcon(imgURL);
            } else {
                System.err.println("Couldn't find file: " + path);
                return null;
            }
        } catch (IOException e) {
            // imgURL is still null here when getCanonicalPath or the FileTools steps failed before
            // the URL was built.
            System.out.println("VehicleActivityControlMgrPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
            return null;
        }
    }
    
    static class MyComboBoxUI extends javax.swing.plaf.basic.BasicComboBoxUI
    {
        /**
         * A static createUI factory that returns a new MyComboBoxUI for each component, following
         * the pattern Swing look-and-feel delegates use.
         */
        public static javax.swing.plaf.ComponentUI createUI(JComponent c) 
        {
            return new MyComboBoxUI();
        }
        
        @Override
        protected JButton createArrowButton() 
        {
            // Replaces the default arrow with a BasicArrowButton pointing SOUTH, drawn as a
            // downward arrow on the combo box.
            javax.swing.plaf.basic.BasicArrowButton button = 
                    new javax.swing.plaf.basic.BasicArrowButton(javax.swing.SwingConstants.SOUTH);

            return button;
        }
    }
}
