package weldelor.client.ui.unit.person.ui;

import weldelor.client.ui.unit.person.PersonClientMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Element;

/**
 * User interface panel for controlling the person movement
 */
public class PersonMoveControlPanel extends JPanel implements ImageObserver, MouseListener, ActionListener {
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;
    //special objects
    private PersonClientMgr personClientMgr;
    
    /**
     * Sets the environment object
     * 
     * @param env
     */
    public void systemObjects_SetEnv(Environment env) {
        systemObjects_Env = env;
    }
    /**
     * Sets the managers object
     * 
     * @param mgrs
     */
    public void systemObjects_SetManagers(Managers mgrs) {
        systemObjects_Mgrs = mgrs;
    }
    /**
     * Sets the sessionData object
     * 
     * @param sessionData
     */
    public void systemObjects_SetSessionData(SessionData sessionData) {
        systemObjects_SessionData = sessionData;
    }
    
    /**
     * Sets the person client manager object
     *
     * @param personClientMgr
     */
    public void setPersonClientMgr(PersonClientMgr personClientMgr) {
        this.personClientMgr = personClientMgr;
    }
    
    /**
     * The doInit method is used to initialize and register this object
     */
    public void doInit() {
        // Requires the environment, managers and session data setters to have been called first.
        // The panel is laid out fully before it is registered with the UI manager.
        layoutMake();
        systemObjects_Mgrs.getUI2DMgr().addPanel(this, "PersonMoveControl");
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Runs the same release steps as dispose.
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
        super.finalize();
    }
    
    /**
     * Dispose this object
     */
    public void dispose() {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }
    
    /**
     * Dispose of all objects given to this object
     */
    private void disposeAllGivenObjects() {
        
    }
    
    /**
     * Dispose of all objects made by this object
     */
    private void disposeAllCreatedObjects() {
        
    }
    
    /**
     * Panel position of X value
     */
    private int panelPosX = 10;
    /**
     * Panel position of Y value
     */
    private int panelPosY = 10;
    /**
     * Panel size of X value
     */
    private int panelSizeX = 200;
    /**
     * Panel size of Y value
     */
    private int panelSizeY = 40;
    /**
     * Position of the panel
     */
    private Point pos;
    /**
     * Size of the panel
     */
    private Dimension size;
    /**
     * If the panel is visible is set by config file value
     */
    private boolean visible = false;
    /**
     * If the panel is visible is set by config file value
     * 
     * @return is the panel visible?
     */
    public boolean getVisible() {
        // Returns the value taken from the layout config, not Swing's current visibility.
        return (visible);
    }
    /**
     * If the border visible is set by config file value
     */
    private boolean borderVisible = true;
    /**
     * If the panel is enabled is set by config file value
     */
    public boolean enabeled = true;
    /**
     * Name of the UI layout
     */
    private String uiLayoutName;
    /**
     * UI labels from config file
     */
    private String configUI_PanelLabelSt = "People";
    private String configUI_ViewButtonLabelSt = "View People";
    private String configUI_MoveAmountLabelSt = "Moving";
    /**
     * Toggle button for showing the person amount layer
     */
    public JToggleButton buttonViewPersonAmountLayer;
    /**
     * Label showing the number of moving persons
     */
    public JLabel moveAmountLabel;
    
    /**
     * Parses the UI from the config file
     */
    private void parseUIConfig() {
        //labels
        configUI_ViewButtonLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "ViewButtonLabel", false);
        configUI_MoveAmountLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "MoveAmountLabel", false);
        // A role ID above -1 means this client has a role, so that role's own layout is used. The
        // role check comes first, so the replay layout is used only for clients without a role.
        if (systemObjects_SessionData.getRoleIDNr() > -1) {
            configUI_PanelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "PanelLabelPlayer", false);
            RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
        }
        else if (systemObjects_SessionData.replay) {
            configUI_PanelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "PanelLabelManager", false);
            // Replay sessions read the manager's replay layout element rather than the session
            // control layout.
            parseUIConfig("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        }
        else {
            configUI_PanelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.person.ui.PersonMoveControlPanel", "PanelLabelManager", false);
            parseUIConfig("ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
    }
    
    /**
     * Parses the UI from the config file with parameters
     * 
     * @param roleName
     * @param userInterfaceLayoutName
     * @param userInterfaceLayoutConfigElement
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement) {
        //panel
        visible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "PersonMoveControl", "Visible", true);
        borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "PersonMoveControl", "BorderVisible", true);
        enabeled = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "PersonMoveControl", "Enabeled", true);
        pos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "PersonMoveControl", "Pos", true);
        // The Point and Dimension are copied into plain ints, and layoutMake positions the panel
        // from these ints.
        panelPosX = pos.x;
        panelPosY = pos.y;
        
        size = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "PersonMoveControl", "Size", true);
        panelSizeX = size.width;
        panelSizeY = size.height;
        // The layout name is read from the "SystemLoad" section, not the "PersonMoveControl"
        // section used for the values above.
        uiLayoutName = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "SystemLoad", "UILayout", true);
    }
    
    /**
     * Makes the layout
     */
    public void layoutMake() {
        addMouseListener(this);
        // Must run before the border, location and size are set below, because it fills the label
        // text, position and size fields they read. Otherwise the field defaults are used: 10,10,
        // 200x40 and "People".
        parseUIConfig();
        //set layout
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Outer empty border gives 5 px above and 2 px elsewhere. The title is padded with one
        // space on each side, and the inner empty border adds 2 px inside the title frame.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 2, 2, 2), BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null, " " + configUI_PanelLabelSt + " ", TitledBorder.LEFT, TitledBorder.TOP), BorderFactory.createEmptyBorder(2, 2, 2, 2))));
        //set position and size
        setLocation(panelPosX, panelPosY);
        setSize(panelSizeX, panelSizeY);
        //check if to use L&F or not
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
            // With look and feel active, the background is left to the look and feel. Otherwise it
            // takes the shared UI background colour.
            setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        }
        //visible
        setVisible(visible);
        //make layout objects
        buttonViewPersonAmountLayer = new JToggleButton(configUI_ViewButtonLabelSt);
        buttonViewPersonAmountLayer.addActionListener(this);
        add(buttonViewPersonAmountLayer);
        moveAmountLabel = new JLabel("");
        add(moveAmountLabel);
        // Only callable once moveAmountLabel exists, because setMoveAmountPerson writes to the
        // label. Calling it before layoutMake throws a NullPointerException.
        setMoveAmountPerson(0);
    }
    
    /**
     * Number of moving persons
     */
    private int moveAmountPerson = 0;
    
    /**
     * Sets the number of moving persons
     *
     * @param amount The number of persons that is moving
     */
    public void setMoveAmountPerson(final int amount) {
        moveAmountPerson = amount;
        // The leading spaces indent the text. For example, label text "Moving" and amount 3
        // display as "   Moving : 3".
        moveAmountLabel.setText("   " + configUI_MoveAmountLabelSt + " : " + moveAmountPerson);
    }
    
    //mouse
    @Override
    public void mousePressed(MouseEvent event) {}
    @Override
    public void mouseEntered(MouseEvent event) {}
    @Override
    public void mouseExited(MouseEvent event) {}
    @Override
    public void mouseReleased(MouseEvent event) {}
    @Override
    public void mouseClicked(MouseEvent event) {}
    //button actions
    /**
     * Button is pressed variable
     */
    private boolean uiEvent_ButtonViewPersonAmountLayerPressed = false;
    
    /**
     * Actionlistener for the different elements in this panel
     * 
     * @param e
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // button listener
        if (e.getSource() == buttonViewPersonAmountLayer) {
            if (buttonViewPersonAmountLayer.isSelected()) {
            }
            
            // Call the personClientMgr to update the display
            personClientMgr.setDisplayAmountOfPerons(buttonViewPersonAmountLayer.isSelected());
            
            if (buttonViewPersonAmountLayer.isSelected()) {
                buttonViewPersonAmountLayer.setFont(buttonViewPersonAmountLayer.getFont().deriveFont(java.awt.Font.BOLD));
                buttonViewPersonAmountLayer.setBorderPainted(true);
                buttonViewPersonAmountLayer.setBackground(Color.decode("#282828"));
                buttonViewPersonAmountLayer.setFocusPainted(false);
            }
            else {
                buttonViewPersonAmountLayer.setFont(buttonViewPersonAmountLayer.getFont().deriveFont(java.awt.Font.PLAIN));
                buttonViewPersonAmountLayer.setBorderPainted(true);
                // The unselected style restores the panel's own background, so the button blends
                // back into the panel.
                buttonViewPersonAmountLayer.setBackground(this.getBackground());
                buttonViewPersonAmountLayer.setFocusPainted(true);
            }
        }
    }
    
    public void gameLoopDo_ButtonViewPersonAmountLayerPressed() {
    }
}
