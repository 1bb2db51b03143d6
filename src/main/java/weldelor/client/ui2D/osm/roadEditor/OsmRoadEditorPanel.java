/*
 * Builds a Swing panel for the road editor that holds a node info panel, a connection info panel
 * and up to eight command buttons (Save, Start, Route, Stop, Edit, Delete, Insert, Load), whose
 * texts, widths, visibility, rows and offsets come first from language and UI config and then from
 * the per-role layout config. doInit must run after every setter, because layoutMake reads the
 * environment, managers, session data and both info panels, and layoutUpdate then places the
 * buttons it created in one of five arrangements. Clicks only set a flag and disable their button;
 * gameLoopDo later consumes each flag, forwards the command to OsmRoadEditorMgrClient and
 * re-enables the button. A volatile flag also lets outside code ask gameLoopDo for a new
 * layoutUpdate pass.
 */
package weldelor.client.ui2D.osm.roadEditor;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.UI2DMgr;
import weldelor.client.ui2D.osm.ui.ConnectionInfoPanel;
import weldelor.client.ui2D.osm.ui.NodeInfoPanel;
import weldelor.client.ui2D.tracer.TracerMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.sessionData.SessionDataMgr;
import weldelor.tools.tools.FileTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

import org.w3c.dom.Element;

/**
 * The panel is its own ActionListener for every button it creates, and actionPerformed tells them
 * apart by comparing the event source with each button field. Because the layout manager is
 * switched off in layoutMake, every child's position comes from explicit setLocation calls in
 * layoutUpdate.
 */
public class OsmRoadEditorPanel extends JPanel
                                implements ActionListener
{

    // --------------------------------------------------------------------------
    // references
    private Integer roleIDNr = -1; //-1= sessionRoleIDNr, all other vallues are none player roleIDNr
    private Environment env;
    private Managers mgrs;
    private UI2DEnv ui2DEnv;
    /**
     * Passed unchanged into every session config tool lookup in parseUIConfig, together with the
     * role name and layout name, so it must be set before doInit.
     */
    private Element userInterfaceLayoutConfigElement;
    private UI2DMgr ui2DMgr;
    private SessionDataMgr sessionDataMgr;
    /**
     * Only read in parseUIConfig when roleIDNr is above -1, to look up the role's idName and
     * layout name; the manager branch does not touch it.
     */
    private SessionData sessionData;
    private TracerMgrClient tracerMgr;
    /**
     * Receives every button command from the gameLoopDo_* handlers, so it must be set before
     * gameLoopDo handles a pressed flag.
     */
    private OsmRoadEditorMgrClient osmRoadEditorMgrClient;
    private Element uiConfigElement;

    /**
     * Both info panels are added as children in layoutMake, so they must be set before doInit;
     * this class never sets their bounds.
     */
    private NodeInfoPanel nodeInfoPanel;
    private ConnectionInfoPanel connectionInfoPanel;

    /**
     * Read only by parseUIConfig during doInit, so a change after doInit does not reload the
     * layout.
     */
    public void setRoleIDNr(Integer roleIDNr) { this.roleIDNr = roleIDNr; }
    public void setEnv(Environment env) { this.env = env; }
    public void setManagers(Managers mgrs) { this.mgrs = mgrs; }
    public void setUI2DEnv(UI2DEnv ui2DEnv) { this.ui2DEnv = ui2DEnv; }
    public void setUserInterfaceLayoutConfigElement(Element userInterfaceLayoutConfigElement) { this.userInterfaceLayoutConfigElement = userInterfaceLayoutConfigElement; }
    public Element getUserInterfaceLayoutConfigElement() { return userInterfaceLayoutConfigElement; }
    public UI2DMgr getUI2DMgr() { return ui2DMgr; }
    public void setUI2DMgr(UI2DMgr ui2DMgr) { this.ui2DMgr = ui2DMgr; }
    public void setSessionDataMgr(SessionDataMgr sessionDataMgr) { this.sessionDataMgr = sessionDataMgr; }
    public SessionDataMgr getSessionDataMgr() { return sessionDataMgr; }
    public void setSessionData(SessionData sessionData) { this.sessionData = sessionData; }
    public SessionData getSessionData() { return sessionData; }
    public void setTracerMgr(TracerMgrClient tracerMgr) { this.tracerMgr = tracerMgr; }
    public TracerMgrClient getTracerMgr() { return tracerMgr; }
    public void setRoadEditorMgrClient(OsmRoadEditorMgrClient osmRoadEditorMgrClient) { this.osmRoadEditorMgrClient = osmRoadEditorMgrClient; }
    public void setUIConfigElement(Element uiConfigElement) { this.uiConfigElement = uiConfigElement; }

    public Element geUIConfigElement() { return uiConfigElement; }

    public NodeInfoPanel getNodeInfoPanel() { return nodeInfoPanel; }
    public void setNodeInfoPanel(NodeInfoPanel nodeInfoPanel) { this.nodeInfoPanel = nodeInfoPanel; }
    public ConnectionInfoPanel getConnectionInfoPanel() { return connectionInfoPanel; }
    public void setConnectionInfoPanel(ConnectionInfoPanel connectionInfoPanel) { this.connectionInfoPanel = connectionInfoPanel; }

    // --------------------------------------------------------------------------
    // create and destroy
    public OsmRoadEditorPanel()
    {

    }

    /**
     * Initialize data etc.
     */
    public void doInit()
    {
        // The order matters: layoutMake reads the config and creates the buttons, and layoutUpdate
        // only moves buttons that already exist, so calling layoutUpdate first would reach null
        // button fields.
        layoutMake();
        layoutUpdate();
    }


    // --------------------------------------------------------------------------
    // dispose and close
    @Override
    protected void finalize()
    {
        this.disposeAllGivenObjects();
        this.disposeAllCreatedObjects();
    }

    public void dispose()
    {
        this.disposeAllGivenObjects();
        this.disposeAllCreatedObjects();
    }

    private void disposeAllGivenObjects()
    {
    }

    private void disposeAllCreatedObjects()
    {
    }

    public void close()
    {
        this.closeAllGivenObjects();
        this.closeAllCreatedObjects();
    }

    private void closeAllGivenObjects()
    {
    }

    private void closeAllCreatedObjects()
    {

    }

    // --------------------------------------------------------------------------
    // layout
    public int panelPosX = 3;
    /**
     * These defaults are overwritten by the required RoadEditor Pos and Size values in
     * parseUIConfig before setBounds uses them in layoutMake.
     */
    public int panelPosY = 260;
    public int panelSizeX = 350;
    public int panelSizeY = 160;

    public JButton osmStopButton;

    /**
     * Gates both button creation in layoutMake and positioning in layoutUpdate, so both methods
     * see the same set of buttons; nothing in this class changes it from true.
     */
    public boolean      buttonPanelVisible = true;
    /**
     * Initial values only: layoutMake replaces all three from the UI config before any button is
     * placed. buttonPanelPos is the origin every arrangement counts from, and buttonPanelGap is
     * the spacing added after each button, across rows and between them.
     */
    public Point        buttonPanelPos = new Point(5, 5);
    public int          buttonPanelGap = 1;
    public int          buttonPanelLayout = buttonPanelOrientationThreeRows;
    /**
     * layoutUpdate compares buttonPanelLayout with these values one branch at a time; a value that
     * matches none of them leaves every button at its default location of (0,0).
     */
    public static int buttonPanelOrientationNone = 0;
    public static int buttonPanelOrientationVertical = 1;
    public static int buttonPanelOrientationHorizontal = 2;
    public static int buttonPanelOrientationTwoRows = 3;
    public static int buttonPanelOrientationThreeRows = 4;


    /**
     * Each button has the same group of fields: Visible decides whether the JButton is created at
     * all, Width sets its size and how far the next button moves in a row, PosX and PosY are
     * offsets used only by the None arrangement, Row picks the row in the two-row and three-row
     * arrangements, and Text is the caption. By default Save and Route sit on row 3 and the rest
     * on row 1.
     */
    public JButton buttonSave;
    public boolean buttonSaveVisible = false;
    public int buttonSavePosX = 250;
    public int buttonSavePosY = 0;
    public int buttonSaveWidth = 60;
    public int buttonSaveRow = 3;
    public String buttonSaveText = "";

    public JButton buttonStart;
    public boolean buttonStartVisible = false;
    public int buttonStartPosX = 250;
    public int buttonStartPosY = 0;
    public int buttonStartWidth = 60;
    public int buttonStartRow = 1;
    public String buttonStartText = "";

    public JButton buttonRoute;
    public boolean buttonRouteVisible = false;
    public int buttonRoutePosX = 160;
    public int buttonRoutePosY = 0;
    public int buttonRouteWidth = 80;
    public int buttonRouteRow = 3;
    public String buttonRouteText = "";

    public JButton buttonStop;
    public boolean buttonStopVisible = false;
    public int buttonStopPosX = 250;
    public int buttonStopPosY = 0;
    public int buttonStopWidth = 50;
    public int buttonStopRow = 1;
    public String buttonStopText = "";

    public JButton buttonEdit;
    public boolean buttonEditVisible = false;
    public int buttonEditPosX = 250;
    public int buttonEditPosY = 0;
    public int buttonEditWidth = 50;
    public int buttonEditRow = 1;
    public String buttonEditText = "";

    public JButton buttonDelete;
    public boolean buttonDeleteVisible = false;
    public int buttonDeletePosX = 250;
    public int buttonDeletePosY = 0;
    public int buttonDeleteWidth = 50;
    public int buttonDeleteRow = 1;
    public String buttonDeleteText = "";

    public JButton buttonInsert;
    public boolean buttonInsertVisible = false;
    public int buttonInsertPosX = 250;
    public int buttonInsertPosY = 0;
    public int buttonInsertWidth = 50;
    public int buttonInsertRow = 1;
    public String buttonInsertText = "";

    public JButton buttonLoad;
    public boolean buttonLoadVisible = false;
    public int buttonLoadPosX = 250;
    public int buttonLoadPosY = 0;
    public int buttonLoadWidth = 50;
    public int buttonLoadRow = 1;
    public String buttonLoadText = "";



    /**
     * Loads the default texts and widths, lets the per-role config override them, sizes and
     * borders the panel, adds the info panels, reads the button panel settings, and creates each
     * visible button without placing it. It must run before layoutUpdate and only once, since each
     * call adds new buttons without removing the earlier ones.
     */
    public void layoutMake()
    {

        // read languageLayout array values
        buttonSaveText      =   env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonSave");
        // Captions come from the language config under the same class key; these are fallbacks
        // that parseUIConfig replaces only when the per-role layout gives a nonempty Text.
        buttonStartText     =   env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonStart");
        buttonRouteText     =   env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonRoute");
        buttonStopText      =   env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonStop");
        buttonEditText      =   env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonEdit");
        buttonDeleteText    =   env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonDelete");
        buttonInsertText    =   env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonInsert");
        buttonLoadText      =   env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonLoad");

        // Widths read here are likewise fallbacks: parseUIConfig, called right after, keeps them
        // unless the per-role layout gives a Width above zero.
        buttonSaveWidth         =   env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonSaveWidth", true);
        buttonStartWidth        =   env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonStartWidth", true);
        buttonRouteWidth        =   env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonRouteWidth", true);
        buttonStopWidth         =   env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonStopWidth", true);
        buttonEditWidth         =   env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonEditWidth", true);
        buttonDeleteWidth       =   env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonDeleteWidth", true);
        buttonInsertWidth       =   env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonInsertWidth", true);
        buttonLoadWidth         =   env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonLoadWidth", true);

        // parse user interface layout
        parseUIConfig();

        // panel
        setBackground(ui2DEnv.colorMainBackground);
        // Uses the position and size that parseUIConfig has just read, so this call must stay
        // after it.
        setBounds (panelPosX, panelPosY, panelSizeX,panelSizeY);
        setLayout (new BoxLayout (this, BoxLayout.Y_AXIS));
        // The titled border takes its caption from the PanelLabel language entry, padded with a
        // space on each side; the empty inner border adds 4 pixels on every side.
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(" " + env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "PanelLabel") + " "), BorderFactory.createEmptyBorder(4, 4, 4, 4)));
        // With no layout manager, each child keeps exactly the size and location set on it, which
        // is why each button gets setSize here and setLocation in layoutUpdate.
        setLayout(null);

        Font textFieldFont = new Font("Arial", Font.PLAIN, 10);

        // create all components, add them to panel and layout
        // panel
        add(nodeInfoPanel);
        // Both info panels are added before any button, so they come first in the child order.
        add(connectionInfoPanel);

        // parse user interface layout
        // button panel pos
        buttonPanelLayout   = env.getUIEnv().parseConfigUIButtonLayout("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonPanelLayout", true);
        // The arrangement, origin and gap come from the shared UI config under this class key
        // rather than from the per-role layout, and they replace the field initializers for every
        // role.
        buttonPanelPos      = env.getUIEnv().parseConfigUIPos("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonPanelPos", true);
        buttonPanelGap      = env.getUIEnv().parseConfigUIInteger("weldelor.client.ui2D.osm.OsmRoadEditorPanel", "ButtonPanelGap", true);

        // buttons
        if (buttonPanelVisible)
        {
            // A button is built only when its Visible flag is true, so the field of a hidden
            // button stays null and layoutUpdate and actionPerformed never reach it. The height is
            // the global button height and the width is the value settled by parseUIConfig; the
            // location is left to layoutUpdate.
            if (buttonSaveVisible)
            {
                buttonSave = new JButton(buttonSaveText);
                buttonSave.setSize(buttonSaveWidth, env.getUIEnv().globalButtonHight);
                buttonSave.setBackground(ui2DEnv.colorMainBackground);
                buttonSave.addActionListener(this);
                add(buttonSave);
            }
            if (buttonStartVisible)
            {
                buttonStart = new JButton(buttonStartText);
                buttonStart.setSize(buttonStartWidth, env.getUIEnv().globalButtonHight);
                buttonStart.setBackground(ui2DEnv.colorMainBackground);
                buttonStart.addActionListener(this);
                add(buttonStart);
            }
            if (buttonRouteVisible)
            {
                buttonRoute = new JButton(buttonRouteText);
                buttonRoute.setSize(buttonRouteWidth, env.getUIEnv().globalButtonHight);
                buttonRoute.setBackground(ui2DEnv.colorMainBackground);
                buttonRoute.addActionListener(this);
                add(buttonRoute);
            }
            if (buttonStopVisible)
            {
                buttonStop = new JButton(buttonStopText);
                buttonStop.setSize(buttonStopWidth, env.getUIEnv().globalButtonHight);
                buttonStop.setBackground(ui2DEnv.colorMainBackground);
                buttonStop.addActionListener(this);
                add(buttonStop);
            }
            if (buttonEditVisible)
            {
                buttonEdit = new JButton(buttonEditText);
                buttonEdit.setSize(buttonEditWidth, env.getUIEnv().globalButtonHight);
                buttonEdit.setBackground(ui2DEnv.colorMainBackground);
                buttonEdit.addActionListener(this);
                add(buttonEdit);
            }
            if (buttonDeleteVisible)
            {
                buttonDelete = new JButton(buttonDeleteText);
                buttonDelete.setSize(buttonDeleteWidth, env.getUIEnv().globalButtonHight);
                buttonDelete.setBackground(ui2DEnv.colorMainBackground);
                buttonDelete.addActionListener(this);
                add(buttonDelete);
            }
            if (buttonInsertVisible)
            {
                buttonInsert = new JButton(buttonInsertText);
                buttonInsert.setSize(buttonInsertWidth, env.getUIEnv().globalButtonHight);
                buttonInsert.setBackground(ui2DEnv.colorMainBackground);
                buttonInsert.addActionListener(this);
                add(buttonInsert);
            }
            if (buttonLoadVisible)
            {
                buttonLoad = new JButton(buttonLoadText);
                buttonLoad.setSize(buttonLoadWidth, env.getUIEnv().globalButtonHight);
                buttonLoad.setBackground(ui2DEnv.colorMainBackground);
                buttonLoad.addActionListener(this);
                add(buttonLoad);
            }
        }

    }

    /**
     * Places each created button by the chosen arrangement, always visiting them in the order
     * Save, Stop, Start, Route, Edit, Delete, Insert, Load, which differs from the creation order.
     * It relies on every Visible flag being the same as when layoutMake ran, because only then is
     * the matching button field set. It can be rerun later through setUppdateLayout and
     * gameLoopDo.
     */
    public void layoutUpdate()
    {
        // buttons
        if (buttonPanelVisible)
        {
            // no layout
            if (buttonPanelLayout == buttonPanelOrientationNone)
            {
                // Each button sits at the panel origin plus its own offset; with buttonPanelPos
                // (5,5) and the default Save offset (250,0), Save goes to (255,5).
                if (buttonSaveVisible) { buttonSave.setLocation(buttonPanelPos.x + buttonSavePosX, buttonPanelPos.y + buttonSavePosY);  }
                if (buttonStopVisible) { buttonStop.setLocation(buttonPanelPos.x + buttonStopPosX, buttonPanelPos.y + buttonStopPosY);  }
                if (buttonStartVisible) { buttonStart.setLocation(buttonPanelPos.x + buttonStartPosX, buttonPanelPos.y + buttonStartPosY); }
                if (buttonRouteVisible) { buttonRoute.setLocation(buttonPanelPos.x + buttonRoutePosX, buttonPanelPos.y + buttonRoutePosY);  }
                if (buttonEditVisible) { buttonEdit.setLocation(buttonPanelPos.x + buttonEditPosX, buttonPanelPos.y + buttonEditPosY);  }
                if (buttonDeleteVisible) { buttonDelete.setLocation(buttonPanelPos.x + buttonDeletePosX, buttonPanelPos.y + buttonDeletePosY);  }
                if (buttonInsertVisible) { buttonInsert.setLocation(buttonPanelPos.x + buttonInsertPosX, buttonPanelPos.y + buttonInsertPosY);  }
                if (buttonLoadVisible) { buttonLoad.setLocation(buttonPanelPos.x + buttonLoadPosX, buttonPanelPos.y + buttonLoadPosY);  }
            }
            // horizontal layout
            if (buttonPanelLayout == buttonPanelOrientationHorizontal)
            {
                // Buttons are laid left to right, each step advancing x by the button's width plus
                // the gap. With origin (5,5), gap 1 and visible Save 60, Stop 50 and Route 80
                // wide, they land at (5,5), (66,5) and (117,5), and x ends at 198.
                int x = buttonPanelPos.x;
                int y = buttonPanelPos.y;

                if (buttonSaveVisible) { buttonSave.setLocation(x, y); x = x + buttonPanelGap + buttonSaveWidth; }
                if (buttonStopVisible) { buttonStop.setLocation(x, y); x = x + buttonPanelGap + buttonStopWidth; }
                if (buttonStartVisible) { buttonStart.setLocation(x, y); x = x + buttonPanelGap + buttonStartWidth; }
                if (buttonRouteVisible) { buttonRoute.setLocation(x, y); x = x + buttonPanelGap + buttonRouteWidth; }
                if (buttonEditVisible) { buttonEdit.setLocation(x, y); x = x + buttonPanelGap + buttonEditWidth; }
                if (buttonDeleteVisible) { buttonDelete.setLocation(x, y); x = x + buttonPanelGap + buttonDeleteWidth; }
                if (buttonInsertVisible) { buttonInsert.setLocation(x, y); x = x + buttonPanelGap + buttonInsertWidth; }
                if (buttonLoadVisible) { buttonLoad.setLocation(x, y); x = x + buttonPanelGap + buttonLoadWidth; }
            }
            // vertical layout
            if (buttonPanelLayout == buttonPanelOrientationVertical)
            {
                // Buttons are stacked top to bottom, each step advancing y by the global button
                // height plus the gap; widths do not matter here. With origin (5,5), gap 1 and a
                // button height of 20, the first three visible buttons land at (5,5), (5,26) and
                // (5,47).
                int x = buttonPanelPos.x;
                int y = buttonPanelPos.y;

                if (buttonSaveVisible) { buttonSave.setLocation(x, y); y = y + buttonPanelGap + env.getUIEnv().globalButtonHight; }
                if (buttonStopVisible) { buttonStop.setLocation(x, y); y = y + buttonPanelGap + env.getUIEnv().globalButtonHight; }
                if (buttonStartVisible) { buttonStart.setLocation(x, y); y = y + buttonPanelGap + env.getUIEnv().globalButtonHight; }
                if (buttonRouteVisible) { buttonRoute.setLocation(x, y); y = y + buttonPanelGap + env.getUIEnv().globalButtonHight; }
                if (buttonEditVisible) { buttonEdit.setLocation(x, y); y = y + buttonPanelGap + env.getUIEnv().globalButtonHight; }
                if (buttonDeleteVisible) { buttonDelete.setLocation(x, y); y = y + buttonPanelGap + env.getUIEnv().globalButtonHight; }
                if (buttonInsertVisible) { buttonInsert.setLocation(x, y); y = y + buttonPanelGap + env.getUIEnv().globalButtonHight; }
                if (buttonLoadVisible) { buttonLoad.setLocation(x, y); y = y + buttonPanelGap + env.getUIEnv().globalButtonHight; }
            }
            // twoRows layout
            if (buttonPanelLayout == buttonPanelOrientationTwoRows)
            {
                // Row 1 starts at the origin and row 2 one button height plus gap lower, and each
                // row keeps its own running x. A Row value of 1 picks the top row and any other
                // value, including the default 3, picks the second.
                int x1 = buttonPanelPos.x;
                int x2 = buttonPanelPos.x;
                int y1 = buttonPanelPos.y;
                int y2 = buttonPanelPos.y + env.getUIEnv().globalButtonHight + buttonPanelGap;

                // Example with origin (5,5), gap 1, height 20 and default rows: Save (row 3) goes
                // to (5,26) on the second row, then Stop (row 1) to (5,5) and Start (row 1) to
                // (56,5).
                if (buttonSaveVisible) {
                    if (buttonSaveRow == 1) { buttonSave.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonSaveWidth; } else { buttonSave.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonSaveWidth; }
                }
                if (buttonStopVisible) {
                    if (buttonStopRow == 1) { buttonStop.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonStopWidth; } else { buttonStop.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonStopWidth; }
                }
                if (buttonStartVisible) {
                    if (buttonStartRow == 1) { buttonStart.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonStartWidth; } else { buttonStart.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonStartWidth; }
                }
                if (buttonRouteVisible) {
                    if (buttonRouteRow == 1) { buttonRoute.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonRouteWidth; } else { buttonRoute.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonRouteWidth; }
                }
                if (buttonEditVisible) {
                    if (buttonEditRow == 1) { buttonEdit.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonEditWidth; } else { buttonEdit.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonEditWidth; }
                }
                if (buttonDeleteVisible) {
                    if (buttonDeleteRow == 1) { buttonDelete.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonDeleteWidth; } else { buttonDelete.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonDeleteWidth; }
                }
                if (buttonInsertVisible) {
                    if (buttonInsertRow == 1) { buttonInsert.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonInsertWidth; } else { buttonInsert.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonInsertWidth; }
                }
                if (buttonLoadVisible) {
                    if (buttonLoadRow == 1) { buttonLoad.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonLoadWidth; } else { buttonLoad.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonLoadWidth; }
                }
            }
            // threeRows layout
            if (buttonPanelLayout == buttonPanelOrientationThreeRows)
            {
                // Three rows spaced by button height plus gap, each with its own running x. Row 1
                // and row 2 match exactly, and any other Row value, such as 0 or 5, falls to row
                // 3. With origin (5,5), gap 1, height 20 and default rows, Save goes to (5,47),
                // Stop to (5,5), Start to (56,5) and Route to (66,47).
                int x1 = buttonPanelPos.x;
                int x2 = buttonPanelPos.x;
                int x3 = buttonPanelPos.x;
                int y1 = buttonPanelPos.y;
                int y2 = y1 + env.getUIEnv().globalButtonHight + buttonPanelGap;
                int y3 = y2 + env.getUIEnv().globalButtonHight + buttonPanelGap;

                if (buttonSaveVisible) {
                    if (buttonSaveRow == 1) { buttonSave.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonSaveWidth; } else
                    if (buttonSaveRow == 2) { buttonSave.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonSaveWidth; } else
                    { buttonSave.setLocation(x3, y3); x3 = x3 + buttonPanelGap + buttonSaveWidth; }
                }
                if (buttonStopVisible) {
                    if (buttonStopRow == 1) { buttonStop.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonStopWidth; } else
                    if (buttonStopRow == 2) { buttonStop.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonStopWidth; } else
                    { buttonStop.setLocation(x3, y3); x3 = x3 + buttonPanelGap + buttonStopWidth; }
                }
                if (buttonStartVisible) {
                    if (buttonStartRow == 1) { buttonStart.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonStartWidth; } else
                    if (buttonStartRow == 2) { buttonStart.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonStartWidth; } else
                    { buttonStart.setLocation(x3, y3); x3 = x3 + buttonPanelGap + buttonStartWidth; }
                }
                if (buttonRouteVisible) {
                    if (buttonRouteRow == 1) { buttonRoute.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonRouteWidth; } else
                    if (buttonRouteRow == 2) { buttonRoute.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonRouteWidth; } else
                    { buttonRoute.setLocation(x3, y3); x3 = x3 + buttonPanelGap + buttonRouteWidth; }
                }
                if (buttonEditVisible) {
                    if (buttonEditRow == 1) { buttonEdit.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonEditWidth; } else
                    if (buttonEditRow == 2) { buttonEdit.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonEditWidth; } else
                    { buttonEdit.setLocation(x3, y3); x3 = x3 + buttonPanelGap + buttonEditWidth; }
                }
                if (buttonDeleteVisible) {
                    if (buttonDeleteRow == 1) { buttonDelete.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonDeleteWidth; } else
                    if (buttonDeleteRow == 2) { buttonDelete.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonDeleteWidth; } else
                    { buttonDelete.setLocation(x3, y3); x3 = x3 + buttonPanelGap + buttonDeleteWidth; }
                }
                if (buttonInsertVisible) {
                    if (buttonInsertRow == 1) { buttonInsert.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonInsertWidth; } else
                    if (buttonInsertRow == 2) { buttonInsert.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonInsertWidth; } else
                    { buttonInsert.setLocation(x3, y3); x3 = x3 + buttonPanelGap + buttonInsertWidth; }
                }
                if (buttonLoadVisible) {
                    if (buttonLoadRow == 1) { buttonLoad.setLocation(x1, y1); x1 = x1 + buttonPanelGap + buttonLoadWidth; } else
                    if (buttonLoadRow == 2) { buttonLoad.setLocation(x2, y2); x2 = x2 + buttonPanelGap + buttonLoadWidth; } else
                    { buttonLoad.setLocation(x3, y3); x3 = x3 + buttonPanelGap + buttonLoadWidth; }
                }

            }
        }
    }

    // --------------------------------------------------------------------------
    // parse layout config
    private void parseUIConfig()
    {
        // Only a role number above -1 is looked up in the session's role storage; -1 and any other
        // negative value take the session manager branch with fixed names.
        if (roleIDNr > -1)
        {
            RoleData roleData = sessionData.getRoleDataStorage().getRoleWithIDNr(roleIDNr);
            parseUIConfig(roleData.idName,
                    roleData.getUserInterfaceLayoutName(),
                    userInterfaceLayoutConfigElement);
        }
        else
        {   // session manager
            // The session manager has no RoleData, so a fixed role name and layout name select its
            // entries in the same layout config element.
            parseUIConfig("ManagerConfig",
                    "SessionControlLayout",
                    userInterfaceLayoutConfigElement);
        }
    }

    /**
     * Reads the RoadEditor section of the chosen role's layout: the panel position and size are
     * always read, and each button's settings are read only when that button has an entry under
     * Buttons/Button. A button with no entry keeps its field initializers, so it stays hidden by
     * default.
     */
    private void parseUIConfig(String roleName,
                               String userInterfaceLayoutName,
                               Element userInterfaceLayoutConfigElement)
    {
        mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Visible", true);

        // panel
        Point pos = mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Pos", true);
        // Pos and Size are read with the same final argument as the other always-present values,
        // and they replace the panel bounds defaults used by setBounds.
        panelPosX = pos.x;
        panelPosY = pos.y;
        Dimension size = mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Size", true);
        panelSizeX = size.width;
        panelSizeY = size.height;

        // panel.buttons
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Save", true))
        {
            // Visible, LayoutOnRow and Pos are read with the final argument true, while Text and
            // Width are read with false and are then only applied when they carry a usable value.
            buttonSaveVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Save", "Visible", true);
            buttonSaveRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Save", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Save", "Pos", true);
            buttonSavePosX     = pos.x;
            buttonSavePosY     = pos.y;
            String buttonSaveTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Save", "Text", false);
            // An empty Text keeps the caption taken from the language config in layoutMake.
            if (buttonSaveTextNew.isEmpty() == false) { buttonSaveText = buttonSaveTextNew;}
            int buttonSaveWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Save", "Width", false);
            // Only a positive Width replaces the width from the UI config, so 0 or a negative
            // value keeps the earlier width.
            if (buttonSaveWidthNew > 0) { buttonSaveWidth = buttonSaveWidthNew;}

        }
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Start", true))
        {
            buttonStartVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Start", "Visible", true);
            buttonStartRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Start", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Start", "Pos", true);
            buttonStartPosX     = pos.x;
            buttonStartPosY     = pos.y;
            String buttonStartTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Start", "Text", false);
            if (buttonStartTextNew.isEmpty() == false) { buttonStartText = buttonStartTextNew;}
            int buttonStartWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Start", "Width", false);
            if (buttonStartWidthNew > 0) { buttonStartWidth = buttonStartWidthNew;}

        }
        // Route follows the same pattern; its defaults place it on row 3 with a width of 80.
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Route", true))
        {
            buttonRouteVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Route", "Visible", true);
            buttonRouteRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Route", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Route", "Pos", true);
            buttonRoutePosX     = pos.x;
            buttonRoutePosY     = pos.y;
            String buttonRouteTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Route", "Text", false);
            if (buttonRouteTextNew.isEmpty() == false) { buttonRouteText = buttonRouteTextNew;}
            int buttonRouteWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Route", "Width", false);
            if (buttonRouteWidthNew > 0) { buttonRouteWidth = buttonRouteWidthNew;}

        }
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", true))
        {
            buttonStopVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "Visible", true);
            buttonStopRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "Pos", true);
            buttonStopPosX     = pos.x;
            buttonStopPosY     = pos.y;
            String buttonStopTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "Text", false);
            if (buttonStopTextNew.isEmpty() == false) { buttonStopText = buttonStopTextNew;}
            int buttonStopWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "Width", false);
            if (buttonStopWidthNew > 0) { buttonStopWidth = buttonStopWidthNew;}

        }
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", true))
        {
            buttonStopVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "Visible", true);
            buttonStopRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "Pos", true);
            buttonStopPosX     = pos.x;
            buttonStopPosY     = pos.y;
            String buttonStopTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "Text", false);
            if (buttonStopTextNew.isEmpty() == false) { buttonStopText = buttonStopTextNew;}
            int buttonStopWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Stop", "Width", false);
            if (buttonStopWidthNew > 0) { buttonStopWidth = buttonStopWidthNew;}

        }
        // Edit, Delete, Insert and Load repeat the Save pattern with their own entry names; a
        // missing entry leaves that button uncreated.
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Edit", true))
        {
            buttonEditVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Edit", "Visible", true);
            buttonEditRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Edit", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Edit", "Pos", true);
            buttonEditPosX     = pos.x;
            buttonEditPosY     = pos.y;
            String buttonEditTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Edit", "Text", false);
            if (buttonEditTextNew.isEmpty() == false) { buttonEditText = buttonEditTextNew;}
            int buttonEditWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Edit", "Width", false);
            if (buttonEditWidthNew > 0) { buttonEditWidth = buttonEditWidthNew;}

        }
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Delete", true))
        {
            buttonDeleteVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Delete", "Visible", true);
            buttonDeleteRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Delete", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Delete", "Pos", true);
            buttonDeletePosX     = pos.x;
            buttonDeletePosY     = pos.y;
            String buttonDeleteTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Delete", "Text", false);
            if (buttonDeleteTextNew.isEmpty() == false) { buttonDeleteText = buttonDeleteTextNew;}
            int buttonDeleteWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Delete", "Width", false);
            if (buttonDeleteWidthNew > 0) { buttonDeleteWidth = buttonDeleteWidthNew;}

        }
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Insert", true))
        {
            buttonInsertVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Insert", "Visible", true);
            buttonInsertRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Insert", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Insert", "Pos", true);
            buttonInsertPosX     = pos.x;
            buttonInsertPosY     = pos.y;
            String buttonInsertTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Insert", "Text", false);
            if (buttonInsertTextNew.isEmpty() == false) { buttonInsertText = buttonInsertTextNew;}
            int buttonInsertWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Insert", "Width", false);
            if (buttonInsertWidthNew > 0) { buttonInsertWidth = buttonInsertWidthNew;}

        }
        // Load is the last entry read; like the others, it is created only if its entry exists and
        // its Visible value is true.
        if (mgrs.getSessionConfigTool().existUILayoutSubValue(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Load", true))
        {
            buttonLoadVisible  =   mgrs.getSessionConfigTool().getUILayoutSubValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Load", "Visible", true);
            buttonLoadRow      =   mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Load", "LayoutOnRow", true);
            pos                =   mgrs.getSessionConfigTool().getUILayoutSubValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Load", "Pos", true);
            buttonLoadPosX     = pos.x;
            buttonLoadPosY     = pos.y;
            String buttonLoadTextNew = mgrs.getSessionConfigTool().getUILayoutSubValueSt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Load", "Text", false);
            if (buttonLoadTextNew.isEmpty() == false) { buttonLoadText = buttonLoadTextNew;}
            int buttonLoadWidthNew    = mgrs.getSessionConfigTool().getUILayoutSubValueInt(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "RoadEditor", "Buttons", "Button", "Load", "Width", false);
            if (buttonLoadWidthNew > 0) { buttonLoadWidth = buttonLoadWidthNew;}

        }

    }

    // --------------------------------------------------------------------------
    // game loop
    private volatile boolean uppdateLayout = false;
    /**
     * Only raises a request; the actual layoutUpdate runs on the next gameLoopDo call, which is
     * where the button positions change.
     */
    public void setUppdateLayout(boolean uppdateLayout){ this.uppdateLayout = uppdateLayout; }

    /**
     * Handles work queued by the Swing listener. Each pressed flag calls its handler, in the order
     * Save, Start, Route, Stop, Edit, Delete, Insert, Load, and then a pending layout request
     * triggers one layoutUpdate pass. Any exception is caught and printed here, so one failed
     * command does not stop the caller's loop.
     */
    public void gameLoopDo()
    {
        try
        {
            // check for UI event
            if (uiEvent_ButtonSavePressed == true) { gameLoopDo_ButtonSavePressed(); }
            // Each flag is checked on every call, so several buttons pressed since the last call
            // are all handled in the same pass.
            if (uiEvent_ButtonStartPressed == true) { gameLoopDo_ButtonStartPressed(); }
            if (uiEvent_ButtonRoutePressed == true) { gameLoopDo_ButtonRoutePressed(); }
            if (uiEvent_ButtonStopPressed == true) { gameLoopDo_ButtonStopPressed(); }
            if (uiEvent_ButtonEditPressed == true) { gameLoopDo_ButtonEditPressed(); }
            if (uiEvent_ButtonDeletePressed == true) { gameLoopDo_ButtonDeletePressed(); }
            if (uiEvent_ButtonInsertPressed == true) { gameLoopDo_ButtonInsertPressed(); }
            if (uiEvent_ButtonLoadPressed == true) { gameLoopDo_ButtonLoadPressed(); }

            // update
            if (uppdateLayout == true)
            {
                // The request is cleared before layoutUpdate runs, so a request raised during the
                // update is kept for the next call instead of being lost.
                uppdateLayout = false;
                layoutUpdate();
            }
        }
        catch (Exception e)
        {
            System.out.println("ERROR: OsmRoadEditorPanel.gameLoopDo Error");
            e.printStackTrace();
        }

    }

    // control
    private boolean uiEvent_ButtonSavePressed = false;
    /**
     * One pending flag per button, set in actionPerformed and cleared by the matching gameLoopDo_*
     * handler; while a flag is set its button stays disabled, so the same command cannot be queued
     * twice.
     */
    private boolean uiEvent_ButtonStartPressed = false;
    private boolean uiEvent_ButtonRoutePressed = false;
    private boolean uiEvent_ButtonStopPressed = false;
    private boolean uiEvent_ButtonEditPressed = false;
    private boolean uiEvent_ButtonDeletePressed = false;
    private boolean uiEvent_ButtonInsertPressed = false;
    private boolean uiEvent_ButtonLoadPressed = false;

    // button
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only records the press and disables the button; the real work happens later in
        // gameLoopDo. The reference comparison can only match a created button, because a hidden
        // button's field is null and never fires an event.
        if (e.getSource() == buttonSave) { uiEvent_ButtonSavePressed = true; buttonSave.setEnabled(false);}
        else if (e.getSource() == buttonStart) { uiEvent_ButtonStartPressed = true; buttonStart.setEnabled(false);}
        else if (e.getSource() == buttonRoute) { uiEvent_ButtonRoutePressed = true; buttonRoute.setEnabled(false);}
        else if (e.getSource() == buttonStop) { uiEvent_ButtonStopPressed = true; buttonStop.setEnabled(false);}
        else if (e.getSource() == buttonEdit) { uiEvent_ButtonEditPressed = true; buttonEdit.setEnabled(false);}
        else if (e.getSource() == buttonDelete) { uiEvent_ButtonDeletePressed = true; buttonDelete.setEnabled(false);}
        else if (e.getSource() == buttonInsert) { uiEvent_ButtonInsertPressed = true; buttonInsert.setEnabled(false);}
        else if (e.getSource() == buttonLoad) { uiEvent_ButtonLoadPressed = true; buttonLoad.setEnabled(false);}
    }

    /**
     * Clears the pending flag before forwarding, calls the manager's save command, then re-enables
     * the button so the next click can queue a new save.
     */
    public void gameLoopDo_ButtonSavePressed()
    {

        uiEvent_ButtonSavePressed = false;
        osmRoadEditorMgrClient.buttonSavePressed();
        buttonSave.setEnabled(true);

    }

    /**
     * Same pattern for Start: clear the flag, forward the command to the manager, then make the
     * button clickable again.
     */
    public void gameLoopDo_ButtonStartPressed()
    {

        uiEvent_ButtonStartPressed = false;
        osmRoadEditorMgrClient.buttonStartPressed();
        buttonStart.setEnabled(true);

    }

    /**
     * Same pattern for Route; the button stays disabled for the whole time the manager call runs.
     */
    public void gameLoopDo_ButtonRoutePressed()
    {

        uiEvent_ButtonRoutePressed = false;
        osmRoadEditorMgrClient.buttonRoutePressed();
        buttonRoute.setEnabled(true);

    }
    /**
     * Same pattern for Stop, forwarding to the manager's stop command.
     */
    public void gameLoopDo_ButtonStopPressed()
    {

        uiEvent_ButtonStopPressed = false;
        osmRoadEditorMgrClient.buttonStopPressed();
        buttonStop.setEnabled(true);

    }
    public void gameLoopDo_ButtonEditPressed()
    {

        uiEvent_ButtonEditPressed = false;
        osmRoadEditorMgrClient.buttonEditPressed();
        buttonEdit.setEnabled(true);

    }
    public void gameLoopDo_ButtonDeletePressed()
    {

        uiEvent_ButtonDeletePressed = false;
        osmRoadEditorMgrClient.buttonDeletePressed();
        buttonDelete.setEnabled(true);

    }
    public void gameLoopDo_ButtonInsertPressed()
    {

        uiEvent_ButtonInsertPressed = false;
        osmRoadEditorMgrClient.buttonInsertPressed();
        buttonInsert.setEnabled(true);

    }
    /**
     * Same pattern for Load, the last of the eight handlers that gameLoopDo checks.
     */
    public void gameLoopDo_ButtonLoadPressed()
    {

        uiEvent_ButtonLoadPressed = false;
        osmRoadEditorMgrClient.buttonLoadPressed();
        buttonLoad.setEnabled(true);

    }

    // --------------------------------------------------------------------------
    // selected edit gui

    // dialog
    private String amountSelectLabelSt = "Select the amount";
    /**
     * The dialog's message text; amountSelectLabelSt above is its title.
     */
    private String amountSelectTextSt = "Select the amount";
    /**
     * Holds the value picked by the most recent openAmountSelectionDialog call and starts at 0.
     */
    private int amountSelectedValue = 0; // selected value
    /**
     * Parallel lists: the text at index i is shown as option i, and the value at the same index is
     * stored when that option is chosen, so both must stay the same length and order.
     */
    private ArrayList<String> amountsTextArray = new ArrayList<String>();
    private ArrayList<Integer> amountsValueArray = new ArrayList<Integer>();
    /**
     * Shows a modal option dialog over the 2D frame with one button per entry in amountsTextArray
     * and maps the chosen index to amountSelectedValue.
     */
    private void openAmountSelectionDialog()
    {

        // options[0] is used as the preselected choice, so amountsTextArray must hold at least one
        // entry before the dialog opens.
        Object[] options = amountsTextArray.toArray();
        int i = JOptionPane.showOptionDialog(ui2DMgr.getFrame2D(),
                amountSelectTextSt,
                amountSelectLabelSt,
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        // showOptionDialog returns the index of the clicked option, which is used directly as the
        // index into the value list.
        amountSelectedValue = amountsValueArray.get(i);

    }

    // --------------------------------------------------------------------------
    // image tools
    // Returns an ImageIcon, or null if the path was invalid.
    protected static ImageIcon createImageIcon(String ref)
    {
        // Resolves ref against the canonical working directory and loads it as a file URL. A
        // working directory whose last folder is SystemLogs is replaced by its parent first, so
        // the same ref works from either place. An IOException from the canonical path lookup or
        // from building the URL is printed and turns into a null result.
        URL imgURL = null;
        try {
            // get canonical path to where project build files are created
            String path = new File(".").getCanonicalPath();
            // A fresh FileTools helper does the path splitting and joining for this one call.
            FileTools fileTools = new FileTools();
            String lastDir = fileTools.getLastDirInPath(path);
            // The match ignores case, so a last folder named systemlogs is also stripped.
            if (lastDir.equalsIgnoreCase("SystemLogs")) {
                path = fileTools.removeLastDirInPath(path); }
            String urlSt = fileTools.appendPathAndName(path, ref);
            imgURL = new URL("file:///" + urlSt);
            if (imgURL != null) {
                return new ImageIcon(imgURL); } else {
                System.err.println("Couldn't find file: " + path);
                return null; }
        } catch(IOException e) {
            // The message shows the URL variable, which is still null if the failure came before
            // it was assigned.
            System.out.println("OsmRoadEditorPanel.createImageIcon Can't load ref, URL = '" + imgURL + "'");
            return null; }

    }

    // --------------------------------------------------------------------------
    // Custom Combo Box
    static class MyComboBoxUI extends BasicComboBoxUI
    {
        /**
         * Static factory in the form Swing expects from a UI delegate class; each call returns a
         * new, unshared instance.
         */
        public static ComponentUI createUI(JComponent c) {
            return new MyComboBoxUI();
        }

        @Override
        protected JButton createArrowButton() {
            // Replaces the combo box arrow with a plain basic arrow button pointing south.
            return new BasicArrowButton(BasicArrowButton.SOUTH);
        }

    }

}
