/*
 * Swing panel for station activity control, placed at absolute bounds read from the session layout
 * config and titled with a configured label. It wraps a vertically stacked station list panel in a
 * scroll pane. Setters must supply env, mgrs, ui2DEnv, sessionData, stationDataStorage, the role
 * ID and the layout element before doInit. doInit builds the layout and then walks the stations.
 * Afterwards gameLoopDo is polled each tick: it handles any raised button flags in a fixed order
 * and then performs a pending layout refresh.
 */
package weldelor.client.ui2D.station.stationActivity;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.global.station.StationData;
import weldelor.global.station.StationDataStorage;
import weldelor.global.uiObject.UIObjectMgr;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.tools.FileTools;

import java.awt.Component;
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

import org.w3c.dom.Element;

public class StationActivityControlAllPanel extends JPanel implements ActionListener
{
    //
    // DATA
    //
    private Integer roleIDNr = new Integer(-1);

    //
    // OBJECTS
    //
    private Environment env;
    private Managers mgrs;
    private UI2DEnv ui2DEnv;
    private ConfigCheckInterface configCheckOutput;
    private Element userInterfaceLayoutConfigElement;
    
    public void setRoleIDNr(Integer roleIDNr) {this.roleIDNr = roleIDNr;};
    public void setEnv(Environment env) { this.env = env; };
    public void setManagers(Managers mgrs) { this.mgrs = mgrs; };
    public void setUI2DEnv(UI2DEnv ui2DEnv) { this.ui2DEnv = ui2DEnv; };
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutput) {this.configCheckOutput = configCheckOutput;};
    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement){this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement;}
    public Element getUserInterfaceLayoutConfigElement(){ return userInterfaceLayoutConfigElement;};

    private boolean stationActivityControlAllPanelVisible = false;
    public boolean getStationActivityControlAllPanelVisible() {return stationActivityControlAllPanelVisible;}
    public void setStationActivityControlAllPanelVisible(boolean stationActivityControlAllPanelVisible) {this.stationActivityControlAllPanelVisible = stationActivityControlAllPanelVisible;}

    private UI2DMgr ui2DMgr;
    private SessionDataMgr sessionDataMgr;
    private SessionData sessionData;
    private StationDataStorage stationDataStorage;
    private StationActivityControlClientMgr stationActivityControlClientMgr;

    public UI2DMgr getUI2DMgr(){return ui2DMgr;}
    public void setUI2DMgr(UI2DMgr ui2DMgr){this.ui2DMgr = ui2DMgr;}
    public void setSessionDataMgr(SessionDataMgr sessionDataMgr){this.sessionDataMgr = sessionDataMgr;}
    public SessionDataMgr getSessionDataMgr(){return sessionDataMgr;}
    public void setSessionData(SessionData sessionData){this.sessionData = sessionData;}
    public SessionData getSessionData(){return sessionData;}
    public void setStationDataStorage(StationDataStorage stationDataStorage){this.stationDataStorage = stationDataStorage;}
    public StationDataStorage getStationDataStorage(){return stationDataStorage;}
    public void setStationActivityControlClientMgr(StationActivityControlClientMgr stationActivityControlClientMgr){ this.stationActivityControlClientMgr = stationActivityControlClientMgr;}
    
    private UIObjectMgr uiObjectMgr = null;
    public UIObjectMgr getUIObjectMgr(){return uiObjectMgr;}
    public void setUIObjectMgr(UIObjectMgr uiObjectMgr){this.uiObjectMgr = uiObjectMgr;}
    private Element uiConfigElement;
    public void setUIConfigElement(Element uiConfigElement){this.uiConfigElement = uiConfigElement;};
    public Element geUIConfigElement(){return uiConfigElement;};

    /**
     * layoutMake must run first, because it reads the config and builds the components.
     * layoutUpdate then walks stationDataStorage, which must already be set.
     */
    public void doInit()
    {
        layoutMake();
        layoutUpdate();
    }

    /**
     * Called when destructor is called
     */
    @Override
    protected void finalize()
    {
        disposeAllGivenObjects();
        disposeAllCreatedObjects();
    }

    /** Used as user destructor when needed */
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

    /**
     * These defaults hold only until parseSessionConfigRole overwrites all four from the layout's
     * Pos and Size entries, which every branch of parseUIConfig does during layoutMake.
     */
    public int panelPosX = 3;
    public int panelPosY = 260;
    public int panelSizeX = 350;
    public int panelSizeY = 160;



///-----------
    private JPanel stationListPanel;
    private JScrollPane stationListScrollPane;

    public JPanel getStationListPanel(){return stationListPanel;}

    private void createStationListPanel()
    {

        stationListPanel = new JPanel();
        // Y_AXIS stacks the rows added to the list from top to bottom.
        stationListPanel.setLayout(new BoxLayout(stationListPanel, BoxLayout.Y_AXIS));
        stationListPanel.setVisible(true);
        // Empty border insets are top, left, bottom, right: 2, 3, 2, 2 pixels.
        stationListPanel.setBorder(BorderFactory.createEmptyBorder(2,3,2,2));
        stationListPanel.setBackground(ui2DEnv.colorMainBackground);
    }


     public JScrollPane getStationListScrollPane(){return stationListScrollPane;}

     private void createStationListScrollPane(JPanel mapStationList)
    {


        // With the horizontal bar disabled, rows wider than the viewport are clipped rather than
        // scrolled; the vertical bar appears only once the rows exceed the visible height.
        stationListScrollPane = new JScrollPane(mapStationList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        stationListScrollPane.setPreferredSize(new Dimension(150, 150));
        // The alignment matters because the enclosing Y_AXIS BoxLayout positions its children by
        // their alignmentX.
        stationListScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        stationListScrollPane.setBackground(ui2DEnv.colorMainBackground);
        stationListScrollPane.setVisible(true);
    };

    /**
     * Replaced by the PanelLabel string in parseUIConfig before the titled border is built.
     */
    String panelLabelSt = "Station Activity Control";
    int panelLabelWidth = 0;

    public void layoutMake()
    {
        parseUIConfig();

        //1 Make this panel
        setBackground(ui2DEnv.colorMainBackground);
        // setBounds places the panel absolutely; the bounds only hold if the parent container has
        // no layout manager, which would otherwise reposition the panel.
        setBounds(panelPosX,panelPosY,panelSizeX,panelSizeY);
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        // The label is padded with one space on each side inside the title; the inner empty border
        // adds 1, 3, 3, 3 pixels between the title frame and the contents.
        setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createTitledBorder(" " + panelLabelSt + " "), javax.swing.BorderFactory.createEmptyBorder(1, 3, 3, 3)));

        //2b Make Station List panel
        createStationListPanel();
        createStationListScrollPane(stationListPanel);
        this.add(stationListScrollPane);
        
        Font fontLabels  = new Font("Arial", Font.PLAIN, 10);
    }
    public void layoutUpdate()
    {

        // Walks station ID numbers from size()-1 down to 0, so it relies on stations being
        // numbered consecutively from 0. A storage of size 3 looks up 2, 1 and 0, and a size of 0
        // skips the loop.
        for(int i = stationDataStorage.size() - 1; i > -1; i--)
        {
            StationData stationData = stationDataStorage.getStationDataWithIDNr(i);
            if(stationData.localData.getControlThisStation())
            {

            }
        }
    }
    public void layoutUpdateSelectedStation()
    {
        for(int i = stationDataStorage.size() - 1; i > -1; i--)
        {
            StationData stationData = stationDataStorage.getStationDataWithIDNr(i);
            if(stationData.localData.getControlThisStation())
            {

             }
        }
        // The alternation ends on validate, so the panel is left laid out after the last
        // invalidation.
        this.validate();
        this.invalidate();
        this.validate();
        this.invalidate();
        this.validate();
        this.invalidate();
    }

    ///-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // SIM CONFIG TOOLS
    //
    private void parseUIConfig()
    {
        // Config strings are looked up under this fixed class name rather than this class's own
        // name, so entries for this panel must be filed under it.
        String fullClassName = "weldelor.client.ui2D.station.stationActivityControl.StationActivityControlPanel";

        panelLabelSt = env.getUIEnv().parseConfigLanguageString(fullClassName, "PanelLabel",true);
        panelLabelWidth = env.getUIEnv().parseConfigUIInteger(fullClassName,"PanelLabelWidth", true);

        // A role ID of 0 or more reads that role's layout; otherwise sessionData.replay picks the
        // replay or the manager layout. In every case the element comes from
        // setUserInterfaceLayoutConfigElement, not from the role.
        if(roleIDNr.intValue() > -1) //role type
        {
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            parseSessionConfigRole(roleData.idName, roleData.getUserInterfaceLayoutName(), userInterfaceLayoutConfigElement);
        }
        else if(sessionData.replay) //replay type
        {
            parseSessionConfigRole("ReplayConfig", "SimulationMapLayout", userInterfaceLayoutConfigElement);
        }
        else                                         //manager type
        {
            parseSessionConfigRole("ManagerConfig", "SessionControlLayout", userInterfaceLayoutConfigElement);
        }
    }
    /**
     * Pos and Size from the layout replace the default bounds. For example, Pos (10, 300) and Size
     * (400, 200) lead layoutMake to call setBounds(10, 300, 400, 200).
     */
    private void parseSessionConfigRole(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement)
    {
        mgrs.getSessionConfigTool().
        		getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
        				"StationActivityControl", "Visible", true);
        Point pos = mgrs.getSessionConfigTool().
        		getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
        				"StationActivityControl", "Pos", true);
        panelPosX = pos.x;
        panelPosY = pos.y;
        Dimension size = mgrs.getSessionConfigTool().
        		getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement,
        				"StationActivityControl", "Size", true);
        panelSizeX = size.width;
        panelSizeY = size.height;
    }

    ///-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 2 GAME LOOP
    //
    private volatile boolean uppdateLayout = false;
    public void setUppdateLayout(boolean uppdateLayout) {this.uppdateLayout = uppdateLayout;}

    /**
     * Each raised flag is handled once per tick in a fixed order: Save, Start, Route, Stop, Edit,
     * Delete, Insert, Load. A pending layout refresh follows them.
     */
    public void gameLoopDo()
    {
        try
        {
            if(this.uiEvent_ButtonSavePressed)
                gameLoopDo_ButtonSavePressed();
            if(this.uiEvent_ButtonStartPressed)
                gameLoopDo_ButtonStartPressed();
            if(this.uiEvent_ButtonRoutePressed)
                gameLoopDo_ButtonRoutePressed();
            if(this.uiEvent_ButtonStopPressed)
                gameLoopDo_ButtonStopPressed();
            if(this.uiEvent_ButtonEditPressed)
                gameLoopDo_ButtonEditPressed();
            if(this.uiEvent_ButtonDeletePressed)
                gameLoopDo_ButtonDeletePressed();
            if(this.uiEvent_ButtonInsertPressed)
                gameLoopDo_ButtonInsertPressed();
            if(this.uiEvent_ButtonLoadPressed)
                gameLoopDo_ButtonLoadPressed();
//--------------
            if(this.uppdateLayout)
            {
                // The flag is cleared before the update, so a request raised while layoutUpdate
                // runs is kept for the next tick instead of being lost.
                this.uppdateLayout = false;
                this.layoutUpdate();
            }
        }
        catch(Exception e)
        {
            // Any exception is printed and swallowed, so the caller's loop keeps running, but the
            // remaining steps of that tick are skipped.
            System.out.println("ERROR: StationActivityControlMgrPanel.gameLoopDo Error");
            e.printStackTrace();
        }
    }
    private boolean uiEvent_ButtonSavePressed = false;
    private boolean uiEvent_ButtonStartPressed = false;
    private boolean uiEvent_ButtonRoutePressed = false;
    private boolean uiEvent_ButtonStopPressed = false;
    private boolean uiEvent_ButtonEditPressed = false;
    private boolean uiEvent_ButtonDeletePressed = false;
    private boolean uiEvent_ButtonInsertPressed = false;
    private boolean uiEvent_ButtonLoadPressed = false;
    @Override
    public void actionPerformed(ActionEvent e)
    {

    }
    public void gameLoopDo_ButtonSavePressed()
    {
        // Clearing the flag first means a press is handled only once, even if later handling
        // throws.
        uiEvent_ButtonSavePressed = false;
    }
    public void gameLoopDo_ButtonStartPressed()
    {
        uiEvent_ButtonStartPressed = false;

    }
    public void gameLoopDo_ButtonRoutePressed()
    {
        uiEvent_ButtonRoutePressed = false;

    }
    public void gameLoopDo_ButtonStopPressed()
    {
        uiEvent_ButtonStopPressed = false;

    }
    public void gameLoopDo_ButtonEditPressed()
    {
        uiEvent_ButtonEditPressed = false;

    }
    public void gameLoopDo_ButtonDeletePressed()
    {
        uiEvent_ButtonDeletePressed = false;

    }
    public void gameLoopDo_ButtonInsertPressed()
    {
        uiEvent_ButtonInsertPressed = false;

    }
    public void gameLoopDo_ButtonLoadPressed()
    {
        uiEvent_ButtonLoadPressed = false;
    }
    /**
     * Resolves ref against the canonical working directory. It returns null only when an
     * IOException occurs, which includes a malformed URL. ImageIcon does not throw for a missing
     * file, so an absent file still yields an icon rather than null.
     */
    protected static ImageIcon createImageIcon(String ref)
    {
        String path = "";
        String urlSt = "";
        URL imgURL = null;

        try
        {
            path = (new File(".")).getCanonicalPath();
            FileTools fileTools = new FileTools();
            String lastDir = fileTools.getLastDirInPath(path);
            // When the process runs from a SystemLogs directory, matched in any case, the path
            // steps up one level so refs resolve from its parent; a working directory
            // .../app/systemlogs resolves against .../app.
            if(lastDir.equalsIgnoreCase("SystemLogs"))
            {
                path = fileTools.removeLastDirInPath(path);
            }
            urlSt = fileTools.appendPathAndName(path,ref);

            imgURL = new URL("file:///" + urlSt);

            if (imgURL != null)
            {
                return new ImageIcon(imgURL);
            }
            else
            {
                System.err.println("Couldn't find file: " + path);
                return null;
            }
        }
        catch(IOException e)
        {
            System.out.println("StationActivityControlMgrPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
            return null;
        }
    }

    /**
     * Combo box UI delegate whose arrow button is a basic arrow pointing south, that is, down.
     */
    static class MyComboBoxUI extends BasicComboBoxUI
    {
        /**
         * Static createUI is the factory method Swing's look-and-feel lookup calls to obtain a
         * delegate for a component; each call returns a new instance.
         */
        public static ComponentUI createUI(JComponent c)
        {
            return new  MyComboBoxUI();
        }
        @Override
        protected JButton createArrowButton()
        {
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }
    }
}
