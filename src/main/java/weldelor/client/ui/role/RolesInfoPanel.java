/*
 * Shows one row per role in a scrolling vertical list and tints the list with a warning colour
 * while any role is not operational. Callers inject the environment, managers, session data, role
 * storage and action listener through the setters, then call doInit and layoutMake. layoutMake
 * reads the panel layout from the session's role, replay or manager config and builds one
 * RoleInfoPanel per role. It stacks the rows in a BoxLayout list wrapped in a scroll pane and ends
 * with layoutUpdate, which every later paint repeats. dispose, or finalization, runs layoutDelete
 * to tear the rows down.
 */
package weldelor.client.ui.role;

import weldelor.client.ui.BasePanel;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.role.RoleDataStorage;
import weldelor.global.sessionData.SessionData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.w3c.dom.Element;

/**
 * Fields used below but not declared here, such as mgrs, configUIHT and globalFont, come from
 * BasePanel.
 */
public class RolesInfoPanel extends BasePanel {

//  -------------------------------------------------------------------
//  SYSTEMOBJECTS
//  -------------------------------------------------------------------

    private Environment systemObjects_Env;
    /**
     * Used only to reach the session config tool in parseUIConfig; the background colours are read
     * through the inherited mgrs instead.
     */
    private Managers systemObjects_Mgrs;
    /**
     * Decides which layout config element parseUIConfig reads: the current role's, the replay
     * layout's or the manager layout's.
     */
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment systemObjects_Env0) {
        systemObjects_Env = systemObjects_Env0;
    }

    public void systemObjects_SetManagers(Managers systemObjects_mgrs0) {
        systemObjects_Mgrs = systemObjects_mgrs0;
    }

    public void systemObjects_SetSessionData(SessionData systemObjects_sessionData0) {
        systemObjects_SessionData = systemObjects_sessionData0;
    }

    /**
     * Its size fixes how many rows layoutMake creates, and row i is filled from the role with ID
     * number i. It must be set before layoutMake runs.
     */
    private RoleDataStorage roleDataStorage;
    public void setRoleDataStorage(RoleDataStorage roleDataStorage0) {
        roleDataStorage = roleDataStorage0;
    }

    @Override
    public void setSize(Dimension size) {
        // Each row is made 25 pixels narrower than this panel, so a width of 400 gives rows 375
        // wide. This loops over roleInfoPanels, so it needs layoutMake to have built the array for
        // the same storage.
        super.setSize(size);
        for (int i = 0; i < roleDataStorage.getSize(); i++) {
            roleInfoPanels[i].setPanelWidth(size.width - 25);
        }
    }

    /**
     * Read only while layoutMake builds the rows, so changing it afterwards does not affect rows
     * that already exist.
     */
    private boolean showIsOperationalTextField = false;
    public void showIsOperationalTextField(boolean showIsOperationalTextField0) {
        showIsOperationalTextField = showIsOperationalTextField0;
    }

    /**
     * Handed to each row in layoutMake, so it must be set before that call to reach the rows.
     */
    private ActionListener actionListener;
    public void setActionListener(ActionListener actionListener0) {
        actionListener = actionListener0;
    }

//  #######################################################################
//  CONSTRUCTOR AND PUBLIC METHODS
//  #######################################################################

    @Override
    public void doInit() {
        super.doInit();
    }

    @Override
    protected void finalize() {
        // Runs the same teardown as dispose when the object is collected.
        disposeObject();
    }

    public void dispose() {
        disposeObject();
    }

    private void disposeObject() {
        // layoutDelete runs first so the rows are disposed while the array still holds them. A
        // second teardown finds roleInfoPanels null and skips row disposal.
        layoutDelete();
        configUIHT = null;
        actionListener = null;
        roleDataStorage = null;
    }

//  ######################################################################
//  VARIABLES
//  ######################################################################

    private String panelLabelSt = "";
    /**
     * Stays at (-1, -1) until parseUIConfig replaces it with the "RolesInfo" "Pos" layout value.
     */
    private Point panelPos = new Point(-1, -1);

    public Point getPanelPos() {
        return panelPos;
    }

    /**
     * Stays 0x0 until parseUIConfig replaces it with the "RolesInfo" "Size" layout value.
     */
    private Dimension panelSize = new Dimension(0, 0);

    public Dimension getPanelSize() {
        return panelSize;
    }

    private boolean borderVisible = true;
    private boolean panelBorderVisible = true;

    /**
     * Index i holds the row built from role ID number i, which lines up with the storage only when
     * the role IDs run from 0 to size minus one.
     */
    private RoleInfoPanel[] roleInfoPanels;
    private JPanel roleInfoPanelsList;
    private JScrollPane roleInfoPanelsListScrollPane;

//  ########################################################################
//  ########################################################################
//  SETTINGS - BEGIN
//  ########################################################################

//  #####################################################################
//  PUBLIC METHODS
//  #####################################################################

    public boolean getPanelBorderVisible() {
        return panelBorderVisible;
    }

//  #####################################################################
//  PRIVATE METHODS
//  #####################################################################

//  =====================================================================
//  UI CONFIGURATION
//  =====================================================================

    private void parseUIConfig() {
        // The label is read first because layoutMake puts it in the titled border. A role ID above
        // -1 selects that role's layout; otherwise replay mode selects the replay map layout, and
        // any other case selects the manager's session-control layout.
        panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString
                ("weldelor.client.ui.role.RolesInfoPanel", "PanelLabel");
        if (systemObjects_SessionData.getRoleIDNr() > -1) {
            RoleData roleData =
                    systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
            parseUIConfig(roleData.idName,
                    roleData.getUserInterfaceLayoutName(),
                    roleData.getUserInterfaceLayoutConfigElement());
        } else if (systemObjects_SessionData.replay) {
            parseUIConfig("ReplayConfig",
                    "SimulationMapLayout",
                    systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        } else {
            parseUIConfig("ManagerConfig",
                    "SessionControlLayout",
                    systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
    }

    private void parseUIConfig(String roleName,
                               String uiLayoutName,
                               Element roleUILayoutConfigElement) {
        // Each value is read from the "RolesInfo" section of the chosen layout element.
        systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean
                (roleName, uiLayoutName, roleUILayoutConfigElement,
                        "RolesInfo", "Visible", true);
        // Stored from the "BorderVisible" layout value.
        borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean
                (roleName, uiLayoutName, roleUILayoutConfigElement,
                        "RolesInfo", "BorderVisible", true);
        panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint
                (roleName, uiLayoutName, roleUILayoutConfigElement, "RolesInfo", "Pos", true);
        panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension
                (roleName, uiLayoutName, roleUILayoutConfigElement, "RolesInfo", "Size", true);
    }

//  =====================================================================
//  MAIN PARTS - ROLES INFO
//  =====================================================================

//  ---------------------------------------------------------------------
//  ROLES INFO LIST

    private void createRoleInfoPanelsList() {
        roleInfoPanelsList = new JPanel();
        // The vertical BoxLayout stacks the rows top to bottom, in the array's order.
        roleInfoPanelsList.setLayout(new BoxLayout(roleInfoPanelsList, BoxLayout.Y_AXIS));
        roleInfoPanelsList.setVisible(true);
        // Custom colours apply only when the look and feel is off; otherwise the look and feel's
        // own colours stay in place.
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            roleInfoPanelsList.setBackground(mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        roleInfoPanelsList.setAlignmentX(LEFT_ALIGNMENT);
    }

//  ---------------------------------------------------------------------
//  ADD / UPDATE ITEM

    public void updateRoleInfoPanelsList() {
        try {
            // The list is rebuilt from scratch on each call, so rows are never added twice.
            roleInfoPanelsList.removeAll();
            int maxNameLabelSize = 0;
            // Finds the widest preferred name label so every row can be given the same label width
            // and the columns line up. With widths 40, 62 and 55, every row gets 62.
            for (int i = 0; i < roleInfoPanels.length; i++) {
                if (maxNameLabelSize < roleInfoPanels[i].nameLabel.getPreferredSize().width)
                    maxNameLabelSize = roleInfoPanels[i].nameLabel.getPreferredSize().width;
                roleInfoPanelsList.add(roleInfoPanels[i]);
            }
            // The glue takes up spare height, so the rows stay packed at the top when the list is
            // taller than its contents.
            roleInfoPanelsList.add(Box.createVerticalGlue());
            for (int i = 0; i < roleInfoPanels.length; i++)
                roleInfoPanels[i].setNameLabelSize(maxNameLabelSize);

            // Each container is laid out at once and then marked invalid, so the next layout pass
            // recomputes it again. The scroll pane must already exist, which is why layoutMake
            // creates it before calling this.
            roleInfoPanelsList.validate();
            roleInfoPanelsList.invalidate();

            roleInfoPanelsListScrollPane.validate();
            roleInfoPanelsListScrollPane.invalidate();

            validate();
            invalidate();
        } catch (Exception e) {
            // A failure is printed and logged but not rethrown, so the caller continues with
            // whatever the list held when it failed.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        }
    }

    private void createRoleInfoPanelsListScrollPane(JPanel pRolesInfoPanelList) {
        // Scroll bars appear only when the list outgrows the visible area.
        roleInfoPanelsListScrollPane = new JScrollPane
                (pRolesInfoPanelList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        roleInfoPanelsListScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
            roleInfoPanelsListScrollPane.setBackground(mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        roleInfoPanelsListScrollPane.setVisible(true);
    }

//  =====================================================================
//  ROLES INFO LIST
//  =====================================================================

    private int roleInfoPanelRowSize = 1;

    private void setRoleInfoPanelRowSize(Hashtable configHT0) {
        try {
            // A missing key passes null to the Integer constructor, and text that is not a number
            // also fails; both throw NumberFormatException, which leaves the default of 1 and logs
            // a warning.
            roleInfoPanelRowSize = new Integer((String) configHT0.get
                ("weldelor.client.ui.role.RoleInfoPanel-SizeY")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning
                    ("Unable to parse 'weldelor.client.ui.role.RoleInfoPanel-SizeY'.");
        }
    }

//  #####################################################################
//  GENERAL
//  #####################################################################

//  =====================================================================
//  SCROLL PANE
//  =====================================================================

    private int scrollPaneInsets = 10;

    private void setScrollPaneInsets(Hashtable configHT0) {
        try {
            // Follows the same pattern as the row size: a missing or non-numeric value keeps the
            // default of 10 and is logged.
            scrollPaneInsets = new Integer((String) configHT0.get
                    ("weldelor.client.manager.managerMapView.RolesInfoPanel-ScrollPaneInsets")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning
                    ("Unable to parse 'weldelor.client.manager.managerMapView.RolesInfoPanel-ScrollPaneInsets'.");
        }
    }

    private int scrollPaneInsetsTop = 10;

    private void setScrollPaneInsetsTop(Hashtable configHT0) {
        try {
            // Follows the same pattern: a missing or non-numeric value keeps the default of 10 and
            // is logged.
            scrollPaneInsetsTop = new Integer((String) configHT0.get
                    ("weldelor.client.manager.managerMapView.RolesInfoPanel-ScrollPaneInsetsTop")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning
                    ("Unable to parse 'weldelor.client.manager.managerMapView.RolesInfoPanel-ScrollPaneInsetsTop'.");
        }
    }

//  *********************************************************************
//  STYLE SHEET
//  *********************************************************************

    private Color notAllOkBackgroundColor;

    private void setNotAllOkBackgroundColor(Hashtable configHT) {
        try {
            // Color.decode accepts forms such as "#RRGGBB" or "0xRRGGBB". Badly formed text raises
            // NumberFormatException, and a missing key raises NullPointerException, which the
            // second handler catches. In both cases the colour stays null, and that null is handed
            // to the rows and later used as the warning background.
            notAllOkBackgroundColor = Color.decode
                ((String) configHT.get("GlobalColorWarningBackground"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe
                    ("Unable to decode valuepair 'GlobalColorWarningBackground' in user interface config file.");
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().severe
                    ("Unable to get variable 'GlobalColorWarningBackground' in user interface config file.");
        }
    }

//  ########################################################################
//  SETTINGS - END
//  ########################################################################

//  ########################################################################
//  CONTENTS
//  ########################################################################

//  =====================================================================
//  VARIABLES
//  =====================================================================

    private FontMetrics fontMetrics;

    /**
     * Computed from fontMetrics in layoutMake.
     */
    private int labelSizeX = 0;
    private int labelSizeY = 0;

    private int spaceSize = 0;

//  #####################################################################
//  PUBLIC METHODS
//  #####################################################################

//  =====================================================================
//  CONSTRUCTION / DELETION
//  =====================================================================

    @Override
    public void layoutMake() {
        super.layoutMake();
        try {
//  ---------------------------------------------------------------------
//  CONFIG VALUES - STARTUP ONLY

            parseUIConfig();
            // The colour must be set before the rows are built, since each row receives it during
            // construction.
            setNotAllOkBackgroundColor(configUIHT);
            setRoleInfoPanelRowSize(configUIHT);

//  ---------------------------------------------------------------------
//  SETTINGS

            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                // Custom background, foreground and font are used only when the look and feel is
                // off.
                setBackground(mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
                setForeground(mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
                setFont(globalFont);
            }

//  -------------------------------------------------------------------
//  SAVE SETTINGS

            fontMetrics = getFontMetrics(globalFont);

//  ---------------------------------------------------------------------
//  SETTINGS

            setBorder(BorderFactory.createCompoundBorder
                    (BorderFactory.createTitledBorder(" " + panelLabelSt + " "),
                            BorderFactory.createEmptyBorder(0, 4, 4, 4)));

            // "W" serves as a wide reference letter. With a font height of 15, labelSizeY becomes
            // 10 (30/3) and spaceSize becomes 6 (20/3, rounded down by integer division).
            labelSizeX = fontMetrics.stringWidth("W");
            labelSizeY = (fontMetrics.getHeight() * 2) / 3;
            spaceSize = (labelSizeY * 2) / 3;

            // One row per stored role. Each row gets its environment, listener, config table, role
            // and warning colour before its own doInit and layoutMake, the same order this panel
            // requires.
            roleInfoPanels = new RoleInfoPanel[roleDataStorage.getSize()];
            for (int i = 0; i < roleDataStorage.getSize(); i++) {
                roleInfoPanels[i] = new RoleInfoPanel();
                roleInfoPanels[i].systemObjects_SetEnv(systemObjects_Env);
                roleInfoPanels[i].setAlignmentX(LEFT_ALIGNMENT);
                roleInfoPanels[i].setActionListener(actionListener);
                roleInfoPanels[i].setConfigUIHT(configUIHT);
                roleInfoPanels[i].setRoleData(roleDataStorage.getRoleWithIDNr(i));
                roleInfoPanels[i].setNotAllOkBackgroundColor(notAllOkBackgroundColor);
                roleInfoPanels[i].doInit();
                roleInfoPanels[i].layoutMake();
                // The operational text field is shown and made editable together, following the
                // flag.
                roleInfoPanels[i].isOperationalTextField.setVisible(showIsOperationalTextField);
                roleInfoPanels[i].isOperationalTextField.setEnabled(showIsOperationalTextField);
            }

            // The order matters: the list must exist before the scroll pane wraps it, and both
            // must exist before updateRoleInfoPanelsList fills and validates them.
            createRoleInfoPanelsList();

            createRoleInfoPanelsListScrollPane(roleInfoPanelsList);

            updateRoleInfoPanelsList();

            // BorderLayout centre gives the scroll pane all the space inside the border.
            setLayout(new BorderLayout());
            add(roleInfoPanelsListScrollPane, BorderLayout.CENTER);

//  -------------------------------------------------------------------
//  UPDATE SETTINGS

            layoutUpdate();
        } catch (Exception e) {
            // Any failure in the build is logged, leaving the panel partly built.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        }

    }

//  -------------------------------------------------------------------
//  UPDATE

    public void layoutUpdate() {
        for (int i = 0; i < roleDataStorage.getSize(); i++) {
            // The whole-storage check is repeated for each row, and every row gets the same flag.
            // Rows refresh their own content only when all roles are operational; otherwise they
            // are just switched to the not-ok state.
            if (roleDataStorage.isAllOperational()) {
                roleInfoPanels[i].setIsNotAllOk(false);
                roleInfoPanels[i].layoutUpdate();
            } else {
                roleInfoPanels[i].setIsNotAllOk(true);
            }
            roleInfoPanels[i].repaint();
        }

        if (roleDataStorage.isAllOperational()) {
            if (!systemObjects_Env.getUIEnv().getUseLookAndFeel()) {
                roleInfoPanelsList.setBackground(mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
                roleInfoPanelsListScrollPane.setBackground(mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            } else {
                // With the look and feel on, the default panel background is restored from
                // UIManager so the warning tint does not stay behind.
                roleInfoPanelsList.setBackground((Color) UIManager.getDefaults().get("Panel.background"));
                roleInfoPanelsListScrollPane.setBackground((Color) UIManager.getDefaults().get("Panel.background"));
            }
        } else {
            // The warning colour covers both the list and the scroll pane so the whole visible
            // area shows it.
            roleInfoPanelsList.setBackground(notAllOkBackgroundColor);
            roleInfoPanelsListScrollPane.setBackground(notAllOkBackgroundColor);
        }

        invalidate();
    }

//  -------------------------------------------------------------------
//  DELETE

    public void layoutDelete() {
        // Hides the panel and detaches all children before dropping references. Each row is
        // disposed before the array is cleared.
        setVisible(false);
        removeAll();
        fontMetrics = null;
        globalFont = null;
        notAllOkBackgroundColor = null;
        panelLabelSt = null;
        if (roleInfoPanels != null) {
            for (int i = 0; i < roleInfoPanels.length; i++)
                roleInfoPanels[i].dispose();
        }
        roleInfoPanels = null;
        roleInfoPanelsList = null;
        roleInfoPanelsListScrollPane = null;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The operational state is reapplied on every paint, so the colours follow the storage
        // without an explicit update call. The row repaint and invalidate calls it makes are
        // requests that Swing handles later, not immediate paints.
        layoutUpdate();
    }

//  ************************************************************************
//  SUBCLASSES
//  ************************************************************************

    class InfoPanel extends JPanel {

        public InfoPanel() {
        }

        private Dimension preferredSize = new Dimension(10, 10);

        public void setPrefferedSize(Dimension pPreferredSize) {
            preferredSize = pPreferredSize;
        }

        @Override
        public Dimension getPreferredSize() {
            return preferredSize;
        }
    }
}
