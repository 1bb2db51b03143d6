/*
 * Builds a Swing panel with a scrollable vertical list of per-vehicle move-control panels, one for
 * each vehicle the local client controls, and places it on screen from session configuration. The
 * caller injects every collaborator through the setters and then calls doInit. doInit creates the
 * UI object panel, runs layoutMake (which reads the XML session config, language strings, sizes
 * and a role-dependent position, then builds the list) and finally layoutUpdate. After that, a
 * game loop calls gameLoopDo each pass to handle pending button flags and any layout refresh
 * requested from another thread through setUppdateLayout.
 */
package weldelor.client.ui2D.vehicle.vehicleMove;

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

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VehicleMoveControlAllPanel extends JPanel implements ActionListener {
    

    /**
     * If -1 Manager/SysOp user
     */
    private Integer                 roleIDNr        = -1;    
    
    public void setRoleIDNr (Integer roleIDNr){
        this.roleIDNr = roleIDNr;
    }
    private Environment                             env;
    public void setEnv(Environment env) {
        this.env = env;
    }  
    private Managers                                mgrs;
    public void setManagers(Managers mgrs) {
        this.mgrs = mgrs;
    }
    private UI2DEnv                                 ui2DEnv;
    public void setUI2DEnv(UI2DEnv ui2DEnv) {
        this.ui2DEnv = ui2DEnv;
    } 
    private ConfigCheckInterface                    configCheckOutput;

    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {
        this.configCheckOutput = configCheckOutput;
    }        
    
    /**
     * Handed to the session config tool in parseSessionConfigRole, which reads this panel's
     * Visible, Pos and Size entries from it. It must be set before doInit for those lookups to see
     * the intended layout.
     */
    private Element userInterfaceLayoutConfigElement;

    public void setUserInterfaceLayoutConfigElement (Element userInterfaceLayoutConfigElement){
        this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;
    }
    
    public Element getUserInterfaceLayoutConfigElement (){
        return this.userInterfaceLayoutConfigElement;
    }
    
    private UI2DMgr ui2DMgr;
    
    public UI2DMgr getUI2DMgr(){
        return ui2DMgr;
    }
    
    
    private SessionDataMgr sessionDataMgr;
    
    public void setUI2DMgr(UI2DMgr ui2DMgr) {
        this.ui2DMgr = ui2DMgr;
    }  
    
    public void setSessionDataMgr(SessionDataMgr sessionDataMgr){
        this.sessionDataMgr = sessionDataMgr;
        
    }

    public SessionDataMgr getSessionDataMgr(){
        return this.sessionDataMgr;
    }   
    
    private SessionData sessionData;
    
    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    } 
    
    public SessionData getSessionData() {
        return sessionData;
    }     
    
    private VehicleDataStorage vehicleDataStorage;
    
    public void setVehicleDataStorage(VehicleDataStorage vehicleDataStorage){
        this.vehicleDataStorage = vehicleDataStorage;   
    }  
    
    public VehicleDataStorage getVehicleDataStorage(){
        return this.vehicleDataStorage;
    }

    /**
     * Source of the UI object config types given to the UI object panel in doInit, and passed on
     * to every per-vehicle panel as its move-control manager.
     */
    private VehicleMoveClientMgr vehicleMoveClientMgr;

    public void setVehicleMoveClientMgr(VehicleMoveClientMgr vehicleMoveClientMgr) {
        this.vehicleMoveClientMgr = vehicleMoveClientMgr;
    } 
    
    /**
     * Replaced with a fresh instance on every doInit call. It must exist before layoutMake,
     * because parseVehicleMoveControlUI fills it from the config and
     * createAllVehicleMoveControlPanels queries its VehicleName entry.
     */
    private UIObjectPanel uiObjectPanel = null;
    
    public UIObjectPanel getUIObjectPanel (){
        return uiObjectPanel;
    }
    
    public void setUIObjectPanel (UIObjectPanel uiObjectPanel){
        this.uiObjectPanel = uiObjectPanel;
    }    
    
    private UIObjectMgr uiObjectMgr = null;    
    
    public UIObjectMgr getUIObjectMgr(){
        return uiObjectMgr;
    }
    
    public void setUIObjectMgr(UIObjectMgr uiObjectMgr) {
        this.uiObjectMgr = uiObjectMgr;
    }    
    
    private Element uiConfigElement;

    public void setUIConfigElement (Element uiConfigElement){
        this.uiConfigElement = uiConfigElement;
    }
    
    public Element geUIConfigElement (){
        return this.uiConfigElement;
    }    
    

    //init
    public void doInit (){

        // Env and managers go in before the config type array and before any parsing, so the panel
        // can resolve what parsing puts into it.
        uiObjectPanel = new UIObjectPanel();
        uiObjectPanel.systemObjects_SetEnv(env);
        uiObjectPanel.systemObjects_SetManagers(mgrs);
        
        uiObjectPanel.setUIObjectConfigTypeArray(vehicleMoveClientMgr.getManagers().getVehicleMoveMgr().getUIObjectConfigTypeArray());
        
        // layoutMake must run first, because layoutUpdate reaches each controlled vehicle's panel
        // through vehicleData.uiData, and only layoutMake attaches those panels.
        layoutMake ();
        
        layoutUpdate();
    }    
    @Override
    protected void finalize() {
        disposeAllGivenObjects();           //this can be called manually
        disposeAllCreatedObjects();         //this can be called manually
    }        
    /**
     * Runs the same two steps as finalize, given objects first and then created ones, so callers
     * can release resources without waiting for garbage collection.
     */
    public void dispose() {
        disposeAllGivenObjects();           //this can be called manually
        disposeAllCreatedObjects();         //this can be called manually
    }

    private void disposeAllGivenObjects() {

    }

    @SuppressWarnings("empty-statement")
    private void disposeAllCreatedObjects() {

    }   
    /**
     * Follows the same order as dispose, closing given objects before created ones.
     */
    public void  close(){
        closeAllGivenObjects();             //this can be called manually
        closeAllCreatedObjects();           //this can be called manually
    }
    private void closeAllGivenObjects() {

    }

    @SuppressWarnings("empty-statement")
    private void closeAllCreatedObjects() {

    }     
    
       
    /**
     * These are defaults only. parseSessionConfigRole overwrites all four from the layout's Pos
     * and Size before layoutMake calls setBounds. panelSizeX also sets each row's width: with a
     * width of 350, every vehicle row is set to 335.
     */
    public int                                      panelPosX       = 3;
    public int                                      panelPosY       = 260;
    public int                                      panelSizeX      = 350;
    public int                                      panelSizeY      = 160;
 
    /**
     * Filled from the VehicleImageName attribute of the VehicleMoveControl config element. A DOM
     * getAttribute call yields an empty string when the attribute is absent, so the value is never
     * null after parsing.
     */
    private String vehicleImageName = "";
    
    
    /**
     * Parsed, internal
     * 
     * @param vehicleImageName 
     */
    public void setVehicleImageName (String vehicleImageName)
    {
        this.vehicleImageName = vehicleImageName;
    }

    public String getVehicleImageName ()
    {
        return this.vehicleImageName;
    }

    
    /**
     * A running maximum across every vehicle panel measured since construction.
     * createAllVehicleMoveControlPanels does not reset it, so a rebuild can only keep or widen it.
     * For example, names measuring 60, 85 and 70 leave it at 85.
     */
    public int maxVehicleNameLabelWidth = 0;


    private void updateMaxVehicleNameLabelWidth(int width) {
        // Keeps the larger value, so a narrower later name never shrinks the shared width.
        maxVehicleNameLabelWidth = Math.max(maxVehicleNameLabelWidth, width);
    }
    
    /**
     * Tracks the widest vehicle image the same way, and is applied to every row's image in the
     * second pass of createAllVehicleMoveControlPanels.
     */
    public int maxVehicleImageIconLabelWidth = 0;

    private void updateMaxVehicleImageIconLabelWidth(int width) {
        maxVehicleImageIconLabelWidth = Math.max(maxVehicleImageIconLabelWidth, width);
    }    
    

    //*************************************************************************
    //Vehicle list
    private JPanel vehicleListPanel; 
    private JScrollPane vehicleListScrollPane;

    private void createVehicleListPanel ()
    {
        vehicleListPanel = new JPanel();
        // A Y_AXIS BoxLayout stacks the vehicle rows top to bottom in the order they are added.
        vehicleListPanel                    .setLayout(new BoxLayout(vehicleListPanel, BoxLayout.Y_AXIS));
        vehicleListPanel                    .setVisible(true);
        // The empty border insets are top 2, left 3, bottom 2, right 2 pixels.
        vehicleListPanel                    .setBorder (BorderFactory.createEmptyBorder( 2, 3, 2, 2));
        vehicleListPanel                    .setBackground(ui2DEnv.colorMainBackground);
    }
    
    /**
     * Works in two passes. The first pass builds and adds a panel for each controlled vehicle and
     * records its widths. The second pass gives every controlled row the shared maximum name and
     * image widths, which are only known after all rows have been measured, and then lays each row
     * out again.
     */
    public void createAllVehicleMoveControlPanels()
    {
        VehicleData vehicleData;
        // Clears earlier rows so that calling this again rebuilds the list instead of appending
        // duplicates.
        vehicleListPanel.removeAll();
        //Add all controlled vehicles to vehicle list panel
        for (int i = (vehicleDataStorage.size() - 1); i > -1; i--){
            vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
            if (vehicleData.localData.getControlThisVehicle()){
                createVehicleMoveControlPanel (vehicleData);
                // Widths are gathered only while the VehicleName UI object is visible. When it is
                // hidden, the maxima keep their earlier values, which are 0 on a first build, and
                // the second pass applies those.
                if (uiObjectPanel.getUIObjectDataWithIDName("", "VehicleName", 0).getVisible()){
                    updateMaxVehicleNameLabelWidth(vehicleData.uiData.getVehicleMoveControlPanel().getVehicleNameLabelWidth());
                    updateMaxVehicleImageIconLabelWidth(vehicleData.uiData.getVehicleMoveControlPanel().vehicleImageUIObjectData.getSize().width);
                   
                }
                vehicleListPanel.add(vehicleData.uiData.getVehicleMoveControlPanel());
                
            }
        } 
        
        //Align all panels to the widest name and image
        for (int i = 0; i < vehicleDataStorage.size(); i++){
            VehicleData vehicleData2 = vehicleDataStorage.getVehicleDataWithIDNr(i);
            if (vehicleData2.localData.getControlThisVehicle()){
                vehicleData2.uiData.getVehicleMoveControlPanel().setVehicleNameLabelWidth(maxVehicleNameLabelWidth);
                vehicleData2.uiData.getVehicleMoveControlPanel().vehicleImageUIObjectData.setWidth(maxVehicleImageIconLabelWidth);
                // Every row gets the same width derived from the outer panel. For example, a panel
                // width of 350 gives rows of 335.
                vehicleData2.uiData.getVehicleMoveControlPanel().setWidth(panelSizeX - 15);
                vehicleData2.uiData.getVehicleMoveControlPanel().layoutUpdate();
            }
        }        
        vehicleListPanel.validate   ();      
        vehicleListPanel.invalidate (); 
        vehicleListScrollPane.validate   ();      
        vehicleListScrollPane.invalidate (); 
    }


    //end vehicle list
    //*************************************************************************

    private void createVehicleListScrollPane (JPanel mapVehicleList){
        // With horizontal scrolling turned off, a row wider than the viewport is clipped rather
        // than scrolled. This is why the rows are sized from panelSizeX.
        vehicleListScrollPane = new JScrollPane(mapVehicleList,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        // This is the preferred size that this panel's BoxLayout starts from for the scroll area.
        // The outer panel's own size comes from setBounds in layoutMake.
        vehicleListScrollPane.setPreferredSize(new Dimension (150, 150));
        vehicleListScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        vehicleListScrollPane.setBackground(ui2DEnv.colorMainBackground);
        vehicleListScrollPane.setVisible(true);
    }

   
    /**
     * These defaults are replaced in parseUIConfig. panelLabelSt becomes the titled border text in
     * layoutMake.
     */
    String panelLabelSt =                 "Vehicle Move Control";
    int panelLabelWidth =                 0;
    int layoutGapX =                      0;
    int layoutGapY =                      0;

    int buttonSizeHight =                   0;
    int buttonSizeInsideMarginWidth =       0;  

    public String                           imageNameID =         "MoveControl";

    /**
     * Each width/text pair below starts with a placeholder that parseUIConfig overwrites with a
     * configured integer or language string.
     */
    public int                              buttonControlWidth =  50;               
    public String                           buttonControlText =   "Edit";      

    public int                              buttonEditWidth =  50;               
    public String                           buttonEditText =   "Edit";

    public int                              buttonGotoWidth =  50;               
    public String                           buttonGotoText =   "Edit";

    public int                              buttonInfoWidth =  50;               
    public String                           buttonInfoText =   "Info";
    
    public int                              buttonMissionWidth =  50;               
    public String                           buttonMissionText =   "Mission";    
    
    public int                              buttonPauseWidth =  50;               
    public String                           buttonPauseText =   "Pause";      

    public int                              buttonSpeedWidth =  50;               
    public String                           buttonSpeedText =   "Speed";

    public int                              buttonStartWidth =  50;               
    public String                           buttonStartText =   "Start";
    
    public int                              buttonStopWidth =  50;               
    public String                           buttonStopText =   "Stop";
    
    public int                              checkBoxLoopWidth =  50;               
    public String                           checkBoxLoopText =   "Loop";  
    
    public int                              checkBoxReturnWidth =  50;               
    public String                           checkBoxReturnText =   "Return";

    public int                              checkBoxOffRoadWidth =  50;               
    public String                           checkBoxOffRoadText =   "Off Road";    
    
    public int                              spinnerSpeedWidth =  50;               
    public String                           spinnerSpeedText =   "Speed";      
    
    public int                              comboBoxInteractionWidth =  50;               
    public String                           comboBoxInteractionText =   "None";     
    
    
    /**
     * The order matters. First the XML section fills the UI object panel and the image name. Then
     * parseUIConfig sets the texts and the position and size. Only then are the bounds and border
     * applied and the list built.
     */
    public void layoutMake (){
        
        // sessionData must already be set, because its session config document is the source of
        // the VehicleMoveControl section.
        parseVehicleMoveControlUI(sessionData.getSessionConfigDoc(), configCheckOutput);

        //Parse config
        parseUIConfig ();

        this.setBackground(ui2DEnv.colorMainBackground);

        // Uses the values parseSessionConfigRole has just read, not the field defaults, because
        // parseUIConfig ran first.
        this.setBounds(panelPosX, panelPosY, panelSizeX, panelSizeY);

        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // The outer titled border pads the label with a space on each side. The inner empty border
        // adds 1 pixel on top and 3 on the left, bottom and right.
        this.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
                        BorderFactory.createEmptyBorder(1, 3, 3, 3)));       
        
        createVehicleListPanel      ();
        // The scroll pane wraps the list panel, so the list must exist first.
        // createAllVehicleMoveControlPanels then needs both, since it revalidates each of them.
        createVehicleListScrollPane (vehicleListPanel);
        createAllVehicleMoveControlPanels();
        
        add (vehicleListScrollPane);
        
        Font uiFont = new Font ("Arial", Font.PLAIN, 10);
        
    }   
    /**
     * Refreshes the existing per-vehicle panels without rebuilding the list or re-aligning widths.
     * Vehicles that gain control later need createAllVehicleMoveControlPanels to get a row.
     */
    public void layoutUpdate(){
        
        VehicleData vehicleData;
        //Update the panels of all controlled vehicles
        for (int i = (vehicleDataStorage.size() - 1); i > -1; i--){
            vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
            if (vehicleData.localData.getControlThisVehicle()){
                vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdate();
            }
        }   
    }    
    
    /**
     * Each controlled vehicle's panel refreshes its selected-vehicle state. Swing layout is then
     * re-run on each child and after that on this container, so the changes reach the whole list.
     */
    public void layoutUpdateSelectedVehicle()
    {
        
        VehicleData vehicleData;
        //Update the panels of all controlled vehicles
        for (int i = (vehicleDataStorage.size() - 1); i > -1; i--)
        {
            vehicleData = vehicleDataStorage.getVehicleDataWithIDNr(i);
            if (vehicleData.localData.getControlThisVehicle())
            {
                vehicleData.uiData.getVehicleMoveControlPanel().layoutUpdateSelectedVehicle();
                vehicleData.uiData.getVehicleMoveControlPanel().validate();
                vehicleData.uiData.getVehicleMoveControlPanel().invalidate();
                vehicleData.uiData.getVehicleMoveControlPanel().validate();
                vehicleData.uiData.getVehicleMoveControlPanel().invalidate();
                vehicleData.uiData.getVehicleMoveControlPanel().validate();
                vehicleData.uiData.getVehicleMoveControlPanel().invalidate();
                
            }
        }
        
        validate();
        invalidate();
        validate();
        invalidate();
        validate();
        invalidate();
        
    }
    
    /**
     * Language strings and integers are looked up by this section name plus a key. The final block
     * chooses which layout's position and size the panel takes.
     */
    private void parseUIConfig(){
        
        buttonControlText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonControl", true);
        buttonEditText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonEdit", true);
        buttonGotoText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonGoto", true);
        buttonInfoText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonInfo", true);
        buttonMissionText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtoMission", true);
        buttonPauseText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonPause", true);
        buttonSpeedText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonSpeed", true);
        buttonStartText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonStart", true);
        buttonStopText =   env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonStop", true);
        
        
        checkBoxLoopText =    env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "CheckBoxLabelLoop", true);
        checkBoxOffRoadText =    env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "CheckBoxLabelOffRoad", true);
        checkBoxReturnText =    env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "CheckBoxLabelReturn", true);
        
        panelLabelSt =        env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "PanelLabel", true);
        
        spinnerSpeedText =        env.getUIEnv().parseConfigLanguageString ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "SpinnerLabelSpeed", true);
        
        
        // The Global value is read first and then passed into the panel-specific lookup of the
        // same key. The panel-specific entry is therefore consulted with the global result in
        // hand.
        buttonSizeHight =          env.getUIEnv().parseConfigUIInteger ("Global", "ButtonSizeHight", buttonSizeHight, true);
        buttonSizeHight =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonSizeHight", buttonSizeHight, true);

        // Uses the same two-step lookup as the button height: the Global value first, then the
        // panel-specific one.
        buttonSizeInsideMarginWidth =          env.getUIEnv().parseConfigUIInteger ("Global", "ButtonSizeInsideMarginWidth", buttonSizeInsideMarginWidth, true);
        buttonSizeInsideMarginWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonSizeInsideMarginWidth", buttonSizeInsideMarginWidth, true);


        layoutGapX =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "LayoutGapX", true);
        layoutGapY =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "LayoutGapY", true);

        buttonControlWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthControl", false);
        
        buttonEditWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthEdit", false);

        buttonGotoWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthGoto", false);

        buttonInfoWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthInfo", false);

        buttonMissionWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthMission", false);
        
        buttonPauseWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthPause", false);

        buttonStartWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthStart", false);
        
        buttonStopWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthStop", false);
        
        buttonSpeedWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthSpeed", false);

        checkBoxLoopWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "CheckBoxWidthLoop", true);
        
        checkBoxOffRoadWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "CheckBoxWidthOffRoad", true);
        
        checkBoxReturnWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "CheckBoxWidthReturn", true);

        comboBoxInteractionWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "ButtonWidthEdit", false);

        panelLabelWidth =          env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "PanelLabelWidth", true);
        
        spinnerSpeedWidth =   env.getUIEnv().parseConfigUIInteger ("weldelor.client.ui2D.vehicle.vehicleMoveControl.VehicleMoveControlPanel", "SpinnerWidthSpeed", true);

        // Chooses the layout source. A role ID of 0 or above uses that role's ID name and layout
        // name. Otherwise a replay session uses ReplayConfig/SimulationMapLayout, and anything
        // else uses ManagerConfig/SessionControlLayout.
        if (roleIDNr > -1)
        {
            // sessionData must hold a role storage containing roleIDNr when a role ID has been
            // set.
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            parseSessionConfigRole (roleData.idName, roleData.getUserInterfaceLayoutName(), userInterfaceLayoutConfigElement);  
        }
        else if (sessionData.replay == true)
        {
            parseSessionConfigRole ("ReplayConfig", "SimulationMapLayout", userInterfaceLayoutConfigElement);
        }
        else
        {
            parseSessionConfigRole ("ManagerConfig", "SessionControlLayout", userInterfaceLayoutConfigElement);
        }
        
    }
    
    /**
     * Reads the VehicleMoveControl entry of the chosen role's layout from the layout element. The
     * position and size found there replace the panel's default bounds fields.
     */
    private void parseSessionConfigRole (String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement){
        boolean visible =         mgrs.getSessionConfigTool().getUILayoutValueBoolean (roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "VehicleMoveControl", "Visible", true);
        
        Point pos =         mgrs.getSessionConfigTool().getUILayoutValuePoint (roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "VehicleMoveControl", "Pos", true);
        // These overwrite the defaults that layoutMake then passes to setBounds.
        panelPosX = pos.x;
        panelPosY = pos.y;
        
        Dimension size =         mgrs.getSessionConfigTool().getUILayoutValueDimension (roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "VehicleMoveControl", "Size", true);
        // The width also drives the width of every vehicle row in
        // createAllVehicleMoveControlPanels.
        panelSizeX = size.width;
        panelSizeY = size.height;
        
    }       
    

    
    
    //internal
    public boolean parseVehicleMoveControlUI (Document doc, ConfigCheckInterface configCheck)
    {

        // Expects a document whose root contains a UserInterfaceGlobal element.
        Element documentElement = doc.getDocumentElement();
        boolean change = false;

        try
        {
            NodeList uiNodeList = documentElement.getElementsByTagName("UserInterfaceGlobal");
            // Only the first UserInterfaceGlobal element is used. If there is none, item(0)
            // returns null, the next call throws, and the catch block below reports it and leaves
            // the fields unchanged.
            Element uiElement = (Element) uiNodeList.item(0);

            NodeList vehicleMoveControlNodeList = uiElement.getElementsByTagName("VehicleMoveControl");

                // When the section has no VehicleMoveControl element, the image name and the UI
                // object panel keep their previous contents.
                if (vehicleMoveControlNodeList.getLength() != 0)
                {

                    Element vehicleMoveControlElement = (Element) vehicleMoveControlNodeList.item(0);
                    
                    //parse image name

                    vehicleImageName = vehicleMoveControlElement.getAttribute("VehicleImageName");  
                    
                    //parse UI panel layout
                    
                    uiObjectMgr.configurationParseUIPanelInUILayout (doc, vehicleMoveControlElement, uiObjectPanel, "<UserInterfaceGlobal>...<VehicleMoveControl", configCheck);
           
                }

        }
        catch (Exception e)
        {
            // Any parse failure is printed here and not rethrown, so layoutMake carries on with
            // the default texts and sizes.
            e.printStackTrace();
            System.out.println ("Error : unable to parse VehicleMoveControl");
        }

        return change;
    }    
    
    /**
     * The child panel receives the same shared collaborators as this panel, plus its vehicle and a
     * back-reference to this list. All setters run before its doInit so that init can use them.
     */
    private VehicleMoveControlPanel createVehicleMoveControlPanel (VehicleData vehicleData){
        VehicleMoveControlPanel vehicleMoveControlPanel = new VehicleMoveControlPanel();
      
        vehicleMoveControlPanel.setEnv(env);
        vehicleMoveControlPanel.setManagers(mgrs);
        vehicleMoveControlPanel.setUI2DEnv(ui2DEnv);        
        vehicleMoveControlPanel.setConfigCheckInterface(configCheckOutput);
        vehicleMoveControlPanel.setSessionData(sessionData);
        vehicleMoveControlPanel.setVehicleData(vehicleData);
        vehicleMoveControlPanel.setVehicleMoveControlAllPanel (this);
        vehicleMoveControlPanel.setVehicleMoveControlMgr (vehicleMoveClientMgr);
        vehicleMoveControlPanel.setUIObjectMgr(uiObjectMgr);
        
        vehicleMoveControlPanel.doInit();
        
        // Stored on the vehicle's UI data, because every later pass in this class finds a
        // vehicle's row through vehicleData.uiData rather than through a list of its own.
        vehicleData.uiData.setVehicleMoveControlPanel (vehicleMoveControlPanel);   
        
        return vehicleMoveControlPanel;
        
    } 
    
    //*************************************************************************
    //Logic

    private volatile boolean uppdateLayout =                        false;
    
    /**
     * Set from other thread
     * 
     * @param uppdateLayout 
     */
    
    public void setUppdateLayout (boolean uppdateLayout)
    {
        this.uppdateLayout = uppdateLayout;
    }
    
    //Time Managent, internal
    public void gameLoopDo()
    {
        try
        {
                       
            //Button pressed
            if (uiEvent_ButtonSavePressed)                                          {gameLoopDo_ButtonSavePressed();}
            // Each handler resets its own flag, so a press is handled once even if several are
            // pending in the same pass.
            if (uiEvent_ButtonStartPressed)                                         {gameLoopDo_ButtonStartPressed();}            
            if (uiEvent_ButtonRoutePressed)                                         {gameLoopDo_ButtonRoutePressed();}  
            if (uiEvent_ButtonStopPressed)                                          {gameLoopDo_ButtonStopPressed();} 
            if (uiEvent_ButtonEditPressed)                                          {gameLoopDo_ButtonEditPressed();}             
            if (uiEvent_ButtonDeletePressed)                                        {gameLoopDo_ButtonDeletePressed();}             
            if (uiEvent_ButtonInsertPressed)                                        {gameLoopDo_ButtonInsertPressed();} 
            if (uiEvent_ButtonLoadPressed)                                          {gameLoopDo_ButtonLoadPressed();} 
            
            // Called from the game loop rather than the writing thread, so the layout refresh runs
            // on the thread that calls gameLoopDo.
            if (uppdateLayout)
            {
                // The flag is cleared before the update, so a request that arrives during
                // layoutUpdate stays set and is handled on the next pass.
                uppdateLayout = false;
                layoutUpdate ();
            }            
            
        }
        catch (Exception e)
        {
            System.out.println ("ERROR: VehicleMoveControlMgrPanel.gameLoopDo Error");
            e.printStackTrace();
        }

    }

    //Button
    private boolean                         uiEvent_ButtonSavePressed =            false;
    private boolean                         uiEvent_ButtonStartPressed =           false;
    private boolean                         uiEvent_ButtonRoutePressed =           false;
    private boolean                         uiEvent_ButtonStopPressed =            false;
    private boolean                         uiEvent_ButtonEditPressed =            false;
    private boolean                         uiEvent_ButtonDeletePressed =          false;
    private boolean                         uiEvent_ButtonInsertPressed =          false;
    private boolean                         uiEvent_ButtonLoadPressed =            false;
 
    
    public void actionPerformed         (ActionEvent e) {
        
    }    
    
    //Primary UI Logic
    
    public void gameLoopDo_ButtonSavePressed(){
        // Clears the flag so that gameLoopDo does not dispatch the same press again on the next
        // pass.
        uiEvent_ButtonSavePressed =     false;        
    }
    public void gameLoopDo_ButtonStartPressed(){
        uiEvent_ButtonStartPressed =    false;        
    }     
    
    public void gameLoopDo_ButtonRoutePressed(){
        uiEvent_ButtonRoutePressed =    false;        
    }     
    
    public void gameLoopDo_ButtonStopPressed(){
        uiEvent_ButtonStopPressed =     false;        
    }     
    
    public void gameLoopDo_ButtonEditPressed(){
        uiEvent_ButtonEditPressed =     false;
        
    }     
    
    public void gameLoopDo_ButtonDeletePressed(){
        uiEvent_ButtonDeletePressed =   false;        
    } 
    
    public void gameLoopDo_ButtonInsertPressed(){
        uiEvent_ButtonInsertPressed =   false;        
    }   
    
    public void gameLoopDo_ButtonLoadPressed(){
        uiEvent_ButtonLoadPressed =     false;        
    }   


    //end Logic
    
    //*************************************************************************
    //side-methods


    protected ImageIcon createImageIcon(String ref) {
        // Resolves ref against the canonical working directory. When that directory's last
        // component is SystemLogs (compared case-insensitively), the parent directory is used
        // instead, so the same relative ref works from either directory.
        String path = "";
        String urlSt = "";
        URL imgURL = null;
        try {
            // getCanonicalPath can throw IOException. That case, and a MalformedURLException from
            // the URL constructor, which is a subclass of IOException, both end in the catch block
            // and return null.
            path = new File (".").getCanonicalPath();
            FileTools fileTools = new FileTools();
            
            //if running from the SystemLogs dir, resolve from its parent
            
               String lastDir = fileTools.getLastDirInPath(path);
            
            if (lastDir.equalsIgnoreCase("SystemLogs")){
                
                path = fileTools.removeLastDirInPath(path);
                
            }

            urlSt = fileTools.appendPathAndName(path, ref);
            imgURL = new URL ("file:///" + urlSt); 
            
            
            if (imgURL != null) {
                return new ImageIcon(imgURL);
            } else {
                System.err.println("Couldn't find file: " + path);
                return null;
            }
            
        } catch (IOException e) {
            System.out.println("VehicleMoveControlMgrPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'" );
            
            return null;
        }        
        
    } 
    
    //*************************************************************************
    
    static class MyComboBoxUI extends BasicComboBoxUI {
        /**
         * A static createUI method with this signature is the factory Swing's UIManager calls to
         * build a UI delegate. It returns a new instance for each component.
         */
        public static ComponentUI createUI(JComponent c) {
            return new MyComboBoxUI();
        }
        @Override
        protected JButton createArrowButton() {
            // Replaces the combo box's default arrow with a plain basic arrow button pointing
            // down.
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }
    }
    
}
