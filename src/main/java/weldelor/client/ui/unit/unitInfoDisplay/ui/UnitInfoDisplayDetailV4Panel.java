/*
 * Shows one unit's properties as a two-column Swing table inside a scroll pane, with a localized
 * property label on the left and the unit's current value on the right. The owner injects the
 * environment, managers, session data and unit through setters and then calls doInit, which runs
 * layoutMake: it reads layout settings and language texts, builds the row list and the TableModel,
 * then creates the JTable with a custom header renderer. The inner TableModel reads the outer
 * panel's row indices, labels, counts and unit data directly, so values are fetched live on each
 * repaint. Which rows exist is decided once, from the session's module flags and the unit's
 * capabilities; layoutUpdate afterwards only refreshes the send-info text.
 */
package weldelor.client.ui.unit.unitInfoDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapConstants;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.w3c.dom.Element;

//====================================================================
public class UnitInfoDisplayDetailV4Panel extends javax.swing.JPanel
{
    // Accessors
    private Environment   systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    /**
     * These three setters and setUnitData must all be called before doInit. layoutMake, the config
     * parsers, the row builder and the header renderer dereference these objects without null
     * checks. The catch block in doInit also logs through the environment, so a missing
     * environment cannot even be reported there.
     */
    public void   systemObjects_SetEnv(        Environment   env)         {systemObjects_Env         = env;}
    public void systemObjects_SetManagers(Managers      mgrs)      {systemObjects_Mgrs      = mgrs;}
    public void systemObjects_SetSessionData(SessionData sessionData) {systemObjects_SessionData = sessionData;}


    /**
     * Stored for outside callers through the getter and setter below; no other code in this class
     * reads it.
     */
    private int  zeroCornerPos = 0;

    /**
     * Plain store with no range check, so any int, negative ones included, is kept as given.
     */
    public void setZeroCornerPos(int pos)
    {
        zeroCornerPos = pos;
    }
    public int  getZeroCornerPos() 
    {
        return zeroCornerPos;
    }

    /**
     * Starts as a 0 by 0 Dimension, so getMapSize never returns null before setMapSize is called,
     * unless a caller passes null in.
     */
    private Dimension mapSize = new Dimension(0, 0);
    /**
     * Snapshot of the map height taken in setMapSize; nothing else in this class reads it.
     */
    private int       mapSizeY = 0;

    /**
     * The unit whose properties fill the table. It must be set before doInit, because the row
     * builder and tableModelUpdate call methods on it, and again before layoutUpdate.
     */
    private UnitData      unitData;

//******************************************************
//******************************************************
//******************************************************


    //--------------------------------------
    public void setMapSize(Dimension mapSizeIn) 
    {
        // The caller's Dimension object itself is kept, not a copy, so later changes the caller
        // makes to that object show through getMapSize.
        mapSize = mapSizeIn;
        // Unlike mapSize, this height is copied as a primitive. If the caller later changes the
        // shared Dimension's height, mapSize reflects the change but mapSizeY keeps the old value
        // until setMapSize is called again.
        mapSizeY = mapSize.height;
    }
    public Dimension getMapSize() 
    {
        return mapSize;
    }

//******************************************************
//******************************************************
//******************************************************


   //--------------------------------
   public void setUnitData(UnitData dataArg) 
   {   
       // Only stores the reference. The row list is built from it once in layoutMake, so switching
       // units after doInit changes the values read by getValueAt but not which rows are shown or
       // where they sit.
       unitData = dataArg;
   }

//******************************************************
//******************************************************
//******************************************************

   //--------------------------------
    public void doInit() 
    {
        // Any exception thrown while building the layout stops there: it is printed and logged as
        // a warning, and the panel is left with whatever parts were created before the failure.
        // For example, if the unit was not set, layoutMake stops in the row builder before the
        // JTable is created, and table stays null.
        try     
        {
            layoutMake();
        }
        catch (Exception e)
        {
            // The stack trace goes to standard error, and the error log below gets only the
            // exception's toString, without the trace.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }


//******************************************************
//******************************************************
//******************************************************


    private String     panelLabelSt = "";
    /**
     * Starts at (-1, -1) and is replaced by the configured position when parseUIConfig runs inside
     * layoutMake. The owner can read it through getPanelPos to place the panel.
     */
    private Point      panelPos = new Point(-1, -1);
    public  Point getPanelPos()  {return panelPos;}
    /**
     * Starts as 0 by 0 and is replaced by the configured size in parseUIConfig. Exposed through
     * getPanelSize so the owner can size the panel.
     */
    private Dimension  panelSize = new Dimension(0, 0);
    public  Dimension getPanelSize()  {return panelSize;}
    /**
     * Defaults to true and is overwritten with the layout's BorderVisible value during
     * parseUIConfig.
     */
    private boolean    borderVisible = true;

    // the swing UI objects
    private JScrollPane scrollPane;
    /**
     * Created in layoutMake. Until then, updateTable and uiUpdateEverySecond would hit a null
     * reference.
     */
    private JTable      table;

    //---------------------------------------------------------
    private void parseUIConfig()
    {
        // general
        panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PanelLabel");

        // A role ID above -1 means the session has a role, so that role's own layout config is
        // used. A value of -1 or lower falls through to the replay check and then to the manager
        // layout.
        if (systemObjects_SessionData.getRoleIDNr() > -1)
        {
            // Looks up the role by its ID in the session's role storage. The role's idName, layout
            // name and layout element then become the three arguments for the lookups below.
            RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
        }
        else if (systemObjects_SessionData.replay)
        {
            // Replay sessions with no role read the replay layout, using the fixed interface and
            // layout names given here.
            parseUIConfig("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        }
        else
        {
            // Covers every remaining case: no role and not a replay. It reads the manager's
            // session-control layout.
            parseUIConfig("ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }
    }

    //---------------------------------------------------------
    private void parseUIConfig(String interfaceName, String layoutName, Element layOutConfigElement)
    {
        // Each of the four lookups in this method asks the session config tool for a value under
        // the UnitInfoOutline element of the selected interface and layout, passing the same final
        // true argument each time. The value names are Visible, BorderVisible, Pos and Size.
        @SuppressWarnings("unused")
        boolean visible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(interfaceName,
                                                                                              layoutName,
                                                                                              layOutConfigElement,
                                                                                              "UnitInfoOutline",
                                                                                              "Visible",
                                                                                              true);

        // Replaces the field's default of true with the configured BorderVisible setting.
        borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(interfaceName,
                                                                                layoutName,
                                                                                layOutConfigElement,
                                                                                "UnitInfoOutline",
                                                                                "BorderVisible",
                                                                                true);

        // The configured Pos overwrites the (-1, -1) start value that getPanelPos would otherwise
        // return.
        panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(interfaceName,
                                                                                     layoutName,
                                                                                     layOutConfigElement,
                                                                                     "UnitInfoOutline",
                                                                                     "Pos",
                                                                                     true);
        // The configured Size overwrites the 0 by 0 start value returned by getPanelSize.
        panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(interfaceName,
                                                                                              layoutName,
                                                                                              layOutConfigElement,
                                                                                              "UnitInfoOutline",
                                                                                              "Size",
                                                                                              true);
    }


//******************************************************
//******************************************************
//******************************************************

    private Object selectedTableColumn = null;

    //---------------------------------------------------------
    protected void layoutMake()
    {
        // Runs first so that panelPos, panelSize and the border flag hold configured values by the
        // time the owner reads them after doInit.
        parseUIConfig();

        // Loads the localized column header names before any table parts are built. Each text
        // falls back to its English default if its key cannot be read.
        parseTableText();

        // Custom colours are applied only when look-and-feel is off. Otherwise the installed Swing
        // look-and-feel decides the colours. The same test guards every colour setting in this
        // method and in the header renderer.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }


        //-------------

        tableModelSetup();

        // tableModelSetup must run before this line. JTable asks its model for the column count
        // and row count at construction, and tableModel is null until tableModelSetup has built
        // it.
        table = new JTable(tableModel);

        // With dragging on, the JTable's standard transfer handler can export the selected row as
        // text.
        table.setDragEnabled(true);
        // Column widths are spread over the visible width. Together with the horizontal scroll bar
        // being turned off below, this means both columns always fit inside the panel and never
        // scroll sideways.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Grid lines are turned off in both directions, so rows are set apart only by spacing and
        // by the selection colours.
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);

        Border emptyBorder = BorderFactory.createEmptyBorder(0,0,0,0);
        // Removes the header's own border, so the only borders on header cells come from the
        // custom renderer below.
        table.getTableHeader().setBorder(emptyBorder);
        // The table stays enabled so a row can be selected. Editing is still impossible, because
        // the model's isCellEditable always returns false.
        table.setEnabled(true);
        table.setVisible(true);
        // Because the table cannot take focus, clicking a row selects it without moving the
        // keyboard focus away from other components.
        table.setFocusable(false);
        // Only one row can be selected at a time.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The table colours come from the 2D UI environment, but the selection colours and font
        // come from the global UI environment.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            table.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            table.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            table.setSelectionBackground(systemObjects_Env.getUIEnv().globalColorListSelectedBackground);
            table.setSelectionForeground(systemObjects_Env.getUIEnv().globalColorListSelectedForeground);
            table.setFont(systemObjects_Env.getUIEnv().globalFont);
        }



        //-----------------
        // table header
        JTableHeader header = table.getTableHeader();
        // The header's original renderer is captured before it is replaced. The wrapper below
        // calls it to get a standard header label and then restyles that label, instead of drawing
        // the header itself.
        final TableCellRenderer defaultRendrer = table.getTableHeader().getDefaultRenderer();
        
        // Every header cell is rendered through this wrapper. It asks the captured renderer for a
        // label and then changes that label's border, alignment and colours depending on whether
        // the cell is the selected header.
        header.setDefaultRenderer(
                                    new TableCellRenderer() 
                                    {
                                        // Holds the label the default renderer returned on the
                                        // last call. It is replaced on every call, so no state
                                        // carries over from one header cell to the next.
                                        private JLabel lbl;

                                        // The cast to JLabel needs the captured header renderer to
                                        // return a JLabel. The standard Swing header renderer
                                        // does.
                                        public Component getTableCellRendererComponent(JTable table, 
                                                                                        Object value, 
                                                                                        boolean isSelected, 
                                                                                        boolean hasFocus, 
                                                                                        int row, 
                                                                                        int column)
                                        {
                                            // The check compares object identity, not equals. A
                                            // header matches only when its value is the very
                                            // object held in selectedTableColumn. While that field
                                            // is null, a header would match only if its own value
                                            // were null too.
                                            if  (selectedTableColumn == value) 
                                            {
                                                // The selected header is rendered with the selected
                                                // and focused flags set. It then gets a one-pixel
                                                // red line inside a one-pixel empty margin, and its
                                                // text is left-aligned.
                                                lbl = (JLabel) defaultRendrer.getTableCellRendererComponent(
                                                        table, value, true, true, row, column);  
                                                lbl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), BorderFactory.createLineBorder(Color.red, 1)));
                                                lbl.setHorizontalAlignment(JLabel.LEFT);

                                                lbl.setBackground(lbl.getBackground());
                                            } 
                                            else 
                                            {
                                                // Every other header is rendered as unselected and
                                                // unfocused, with 4 pixels of padding above and
                                                // below and 2 pixels on each side. The text is
                                                // left-aligned to match the selected style.
                                                lbl = (JLabel) defaultRendrer.getTableCellRendererComponent(
                                                        table, value, false, false, row, column);
                                                lbl.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2));
                                                lbl.setHorizontalAlignment(JLabel.LEFT);

                                                if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                                                {
                                                    // The custom header background is applied only to
                                                    // headers that are not selected. A selected header
                                                    // keeps the background the default renderer chose.
                                                    lbl.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadBackground);
                                                }
                                            }

                                            // Column 0 is the property label column and column 1
                                            // the value column. When look-and-feel is off, both
                                            // header cells get the same configured header text
                                            // colour.
                                            if (column == 0)
                                            {
                                                if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                                                {
                                                    lbl.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadForeground);
                                                }
                                            }
                                            else
                                            {
                                                if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                                                {
                                                    lbl.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadForeground);
                                                }
                                            }

                                            // Returns the same label object the captured renderer
                                            // handed out. Swing paints it once for each header
                                            // cell, so it is not kept as a separate component per
                                            // column.
                                            return lbl;
                                        }
                                    }
                                ); 

        //-----------------

        scrollPane = new JScrollPane(table);
        // The vertical scroll bar is always shown, so the visible width does not jump when the row
        // count crosses the visible height. The horizontal bar is never shown, which fits the
        // resize-all-columns mode.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // The viewport gets the background colour as well. Otherwise the empty area below the last
        // row would show the default viewport colour instead of the panel colour.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            scrollPane.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            scrollPane.getViewport().setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            scrollPane.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
        }

        setLayout(new BorderLayout());
        // The scroll pane fills the whole panel, so the panel's configured size decides how many
        // rows are visible before scrolling starts.
        add(scrollPane, BorderLayout.CENTER);
    }

    //---------------------------------------------------------
    public void layoutDelete()
    {
        // Only hides the panel. The table, model and scroll pane stay in place, so calling
        // setVisible(true) would show the same contents again.
        setVisible(false);

        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
        }
    }

    //---------------------------------------------------------
    public void layoutUpdate()
    {
        // Refreshes just the send-info string shown in the SendInfoTo row. The set of rows built
        // by layoutMake is not rebuilt here. A unit that gains or loses capabilities keeps its old
        // row layout, while the other values are re-read by getValueAt on each paint anyway.
        sedInfoToSt = unitData.getSessionDocConfigSendInfoToString(unitData.getSendInfoToStringArray());
    }

    //---------------------------------------------------------
    public void setColumnWidth(int width)
    {

    }

    //---------------------------------------------------------
    public void uiUpdateEverySecond()
    {
        // redraw UI

        repaint();
        
        // validate lays out any invalid children right away. The following invalidate marks the
        // component invalid again, so the next validation pass lays it out once more. The same
        // pair is then applied to the scroll pane and to the panel itself.
        table.validate();
        table.invalidate();

        scrollPane.validate();
        scrollPane.invalidate();

        validate();
        invalidate();

        // Tells the map panel manager to sync the native screen after the layout work. This ties
        // the panel's redraws to that manager, which must therefore exist whenever this method
        // runs.
        systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().syncNativeScreen();
    }

    //---------------------------------------------------------
    @Override
    public void paintComponent(Graphics g) 
    {
        // The JPanel background is painted first. After that, every paint of this panel also runs
        // uiUpdateEverySecond, which calls repaint, redoes the layout passes and syncs the native
        // screen.
        super.paintComponent(g);
        // This call dereferences table and scrollPane, so the panel should only be painted after
        // layoutMake has created them.
        uiUpdateEverySecond();
    }


//******************************************************
//******************************************************
//******************************************************


    //---------------------------------------------------------
    private void setColumnWidth(Vector tablePropertyValueVector)
    {
    }


//******************************************************
//******************************************************
//******************************************************


    // the constants texts

    //-----------------
    // header
    public String columnName_IDName      = "Unit";
    public String columnName_Pos         = "Pos";
    public String columnName_Intention   = "Goto";
    public String columnName_Activity    = "Activity";
    public String columnName_Water       = "Water";
    public String columnName_Fuel        = "Fuel";
    public String columnName_People      = "People";

    //---------------------------------------------------------
    private void parseTableText()
    {
        // table header texts
        try { columnName_IDName    = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "IDName");    }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-IDName' in language config file."); }

        // Every language lookup in these parse methods sits in its own try block. If one key is
        // missing or throws, only that field keeps its English default, the problem is logged, and
        // the following keys still load.
        try { columnName_Pos       = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Pos");       }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-Pos' in language config file."); }

        try { columnName_Intention = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Intention"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-Intention' in language config file."); }

        try { columnName_Activity  = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Activity"); }
        catch (Exception e) {e.printStackTrace(); }

        try { columnName_Water = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "WaterLevel"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-WaterLevel' in language config file."); }

        try { columnName_Fuel  = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "FuelLevel");  }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FuelLevel' in language config file."); }

        try { columnName_People = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PeopleLevel"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleLevel' in language config file."); }
    }

    //---------------------------------------------------------
    public String getPointText(Point posArg)
    {
        // For example, position (3, 7) gives "3, 7" in numeric mode. The same position is passed
        // to the string tool in letter mode.
        String    stri;

        // index type 1: plain numeric x index, otherwise letters
        if ( systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType() == MapConstants.MAP_INDEX_TYPE_NUMERIC)
        {
            // Numeric mode writes both coordinates as plain numbers separated by a comma and a
            // space, with no range check, so negative or zero values are printed as they are.
            stri = posArg.x + ", " + posArg.y;

        }
        else
        {
            // Letter mode writes x as letters: x = 1 gives "A, y", x = 26 gives "Z, y", x = 27
            // gives "AA, y" and x = 28 gives "AB, y". The low letter index (x - 1) % 26 + 1 is 0
            // for non-negative x only at x = 0, and the result is then an empty string rather than
            // a coordinate.
            if (((posArg.x - 1) % 26) + 1 == 0)
            {
                // The same test also gives 0 for negative x values -26, -52 and so on, because
                // Java's % keeps the sign of the left operand. For example, x = -26 gives (-27 %
                // 26) + 1 = -1 + 1 = 0, so those values also return an empty string.
                stri = "";
            }
            else
            {
                // Only the x part goes through the letter conversion, and y is always written as a
                // number. For x = 27 the existing rule gives "AA, 5" for y = 5.
                stri = systemObjects_Env.getTools().stringTool.getAlfaPosXSt(posArg.x) + ", " + posArg.y;
            }
        }

        // Never returns null. The result is a coordinate string or an empty string.
        return stri;
    }

//******************************************************
//******************************************************
//******************************************************


   // the constants texts

    public String columText_Property = "Property";
    /**
     * These two defaults are the texts getColumnName returns for column 0 and for every other
     * column. parseColumnText replaces them with localized texts during tableModelSetup, before
     * the JTable reads the headers.
     */
    public String columText_Value = "Value";


    //---------------------------------------------------------
    private void parseColumnText()
    {
        // table header texts
        try { columText_Property   = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ColumText_Property");                                         }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Property_columText_Property' in language config file."); }

        // Loaded from the detail panel's language section, while the header texts in
        // parseTableText come from the outline panel's section.
        try { columText_Value   = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ColumText_Value");                                         }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-property_columText_Value' in language config file."); }

    }

 //******************************************************
//******************************************************
//******************************************************


   // the constants texts

    public String propertyText_Activity                                              = "Activity";
    /**
     * These are the English defaults for the left column's labels. parsePropertyText may replace
     * them with localized texts. The row builder copies the current String references into
     * propertyNameArray, so any later change to these fields does not reach an already built
     * table.
     */
    public String propertyText_AmmunitionAmount                                      = "Ammo Amount";
    public String propertyText_AmmunitionBagSize                                     = "Ammo Bag Size";
    public String propertyText_CommandDelayTime                                      = "Delay Time";
    public String propertyText_CommandQueue                                          = "Queue";
    public String propertyText_DeMobilizingSpeed                                     = "DeMobilizing Time";
    public String propertyText_Description                                           = "Description";
    public String propertyText_FireBreakCost                                         = "Fire Break Cost";
    public String propertyText_FireBreakCreateSpeed                                  = "Create Fire Break Time";
    public String propertyText_FireFighterCost                                       = "Fire Fighter Cost";
    public String propertyText_FireFightingSpeed                                     = "Fire Fighting Time";
    public String propertyText_FuelLevel                                             = "Fuel";
    public String propertyText_FuelLevelCountDownSpeed                               = "Fuel Level Count Down Speed";
    public String propertyText_FuelRefillSpeed                                       = "Fuel Refill Speed";
    public String propertyText_FuelTankSize                                          = "Fuel Tank Size";
    public String propertyText_IDName                                                = "ID";
    public String propertyText_Intention                                             = "GoTo";
    public String propertyText_LongName                                              = "Long Name";
    public String propertyText_MobilizingSpeed                                       = "Mobilizing Time";
    public String propertyText_MovingCost                                            = "Moving Cost";
    public String propertyText_MovingSpeed                                           = "Moving Time";
    public String propertyText_PeopleTransportNrOfPlaces                             = "People nr of Seats";
    public String propertyText_PeopleTransportEnterLeaveTime                         = "People Load Speed";
    public String propertyText_Pos                                                   = "Pos";
    public String propertyText_PowerDrainSpeed                                       = "Power Drain Speed";
    public String propertyText_PowerLevel                                            = "Power Level";
    public String propertyText_PowerCountDownSpeed                                   = "Power Count Down Speed";
    public String propertyText_PowerRefillSpeed                                      = "Power Refill Speed";
    public String propertyText_PowerTankSize                                         = "Power Tank Size";
    public String propertyText_PropertyColumn                                        = "Property";
    public String propertyText_SendInfoTo                                            = "Send Info To";
    public String propertyText_Type                                                  = "Type";
    public String propertyText_UAVWorkModeFightFireFuelLevelCountDownSpeed           = "Work Mode Fight Fire Fuel Level Count Down Speed";
    public String propertyText_UAVWorkModeFightFireMovingCost                        = "Work Mode Fight Fire Moving Cost";
    public String propertyText_UAVWorkModeFightFireMovingSpeed                       = "Work Mode Fight Fire Moving Speed";
    public String propertyText_UAVWorkModeFightFireNrOfDrops                         = "Work Mode Fight Fire Nr Of Drops";
    public String propertyText_UAVWorkModeReconnMovingCost                           = "Work Mode Reconn Moving Cost";
    public String propertyText_UAVWorkModeReconnMovingSpeed                          = "Work Mode Reconn Moving Speed";
    public String propertyText_UAVWorkModeReconnFuelLevelCountDownSpeed              = "Work Mode Reconn Fuel Level Count Down Speed";
    public String propertyText_ValueColumn                                           = "Value";
    public String propertyText_ValueEmotional                                        = "Value Emotional";
    public String propertyText_ValueMaterial                                         = "Value Material";
    public String propertyText_WaterLevel                                            = "Water Level";
    public String propertyText_WaterLevelCountDownSpeed                              = "Water Level Count Down Speed";
    public String propertyText_WaterRefillSpeed                                      = "Water Refill Speed";
    public String propertyText_WaterTankSize                                         = "Water Tank Size";


    //---------------------------------------------------------
    private void parsePropertyText()
    {
        // property name texts
        try { propertyText_Activity                                 = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Activity");                                      }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Activity' in language config file."); }

        // Must run before tableModelSetup_PropertyNameArray, which tableModelSetup guarantees by
        // calling this first. Labels loaded after the row list is built would never show up in the
        // table.
        try { propertyText_AmmunitionAmount                              = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AmmunitionAmount");                           }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-AmmunitionAmount' in language config file."); }

        try { propertyText_AmmunitionBagSize                          = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AmmunitionBagSize");                        }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-AmmunitionBagSize' in language config file."); }

        try { propertyText_CommandDelayTime                        = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "CommandDelayTime");                      }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-CommandDelayTime' in language config file."); }

        try { propertyText_CommandQueue                                  = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "CommandQueue");                              }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-CommandQueue' in language config file."); }

        try { propertyText_DeMobilizingSpeed                                 = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "DeMobilizingSpeed");                        }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-DeMobilizingSpeed' in language config file."); }

        try { propertyText_Description                                   = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Description");                                  }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Description' in language config file."); }

        try { propertyText_FireBreakCost                                 = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireBreakCost");                               }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireBreakCost' in language config file."); }

        try { propertyText_FireBreakCreateSpeed                     = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireBreakCreateSpeed");                       }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireBreakCreateSpeed' in language config file."); }

        try { propertyText_FireFighterCost                               = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireFighterCost");                             }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireFighterCost' in language config file."); }

        try { propertyText_FireFightingSpeed                               = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireFightingSpeed");                           }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireFightingSpeed' in language config file."); }

        try { propertyText_FuelLevel                                         = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FuelLevel");                                    }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FuelLevel' in language config file."); }

        try { propertyText_FuelLevelCountDownSpeed                     = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FuelLevelCountDownSpeed");                  }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FuelLevelCountDownSpeed' in language config file."); }

        try { propertyText_FuelRefillSpeed                                = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FuelRefillSpeed");                            }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FuelRefillSpeed' in language config file."); }

        try { propertyText_FuelTankSize                                       = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FuelTankSize");                               }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FuelTankSize' in language config file."); }

        try { propertyText_IDName                                                  = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "IDName");                                         }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-IDName' in language config file."); }

        try { propertyText_Intention                                             = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Intention");                                      }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Intention' in language config file."); }

        try { propertyText_LongName                                               = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "LongName");                                          }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-LongName' in language config file."); }

        try { propertyText_MobilizingSpeed                                  = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "MobilizingSpeed");                                   }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-MobilizingSpeed' in language config file."); }

        try { propertyText_MovingCost                                           = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "MovingCost");                                       }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-MovingCost' in language config file."); }

        try { propertyText_MovingSpeed                                         = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "MovingSpeed");                                     }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-MovingSpeed' in language config file."); }

        try { propertyText_PeopleTransportNrOfPlaces                 = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PeopleTransportNrOfPlaces");              }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PeopleTransportNrOfPlaces' in language config file."); }

        try { propertyText_PeopleTransportEnterLeaveTime    = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PeopleTransportEnterLeaveTime");            }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PeopleTransportEnterLeaveTime' in language config file."); }

        try { propertyText_Pos                                                       = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Pos");                                            }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Pos' in language config file."); }

        try { propertyText_PowerDrainSpeed                             = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerDrainSpeed");                               }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PowerDrainSpeed' in language config file."); }

        try { propertyText_PowerLevel                                           = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerLevel");                                       }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PowerLevel' in language config file."); }

        try { propertyText_PowerCountDownSpeed                     = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerCountDownSpeed");                              }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PowerCountDownSpeed' in language config file."); }

        try { propertyText_PowerRefillSpeed                            = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerRefillSpeed");                                 }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PowerRefillSpeed' in language config file."); }

        try { propertyText_PowerTankSize                                         = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerTankSize");                                      }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PowerTankSize' in language config file."); }

        try { propertyText_PropertyColumn                                       = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PropertyColumn");                                  }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PropertyColumn' in language config file."); }

        try { propertyText_SendInfoTo                                               = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "SendInfoTo");                                        }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-SendInfoTo' in language config file."); }

        try { propertyText_Type                                                           = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Type");                                                  }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Type' in language config file."); }

        try { propertyText_UAVWorkModeFightFireFuelLevelCountDownSpeed       = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeFightFireFuelLevelCountDownSpeed");         }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeFightFireFuelLevelCountDownSpeed' in language config file."); }

        try { propertyText_UAVWorkModeFightFireMovingCost                    = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeFightFireMovingCost");                              }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeFightFireMovingCost' in language config file."); }

        try { propertyText_UAVWorkModeFightFireMovingSpeed                   = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeFightFireMovingSpeed");                            }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeFightFireMovingSpeed' in language config file."); }

        try { propertyText_UAVWorkModeFightFireNrOfDrops                      = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeFightFireNrOfDrops");                               }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeFightFireNrOfDrops' in language config file."); }

        try { propertyText_UAVWorkModeReconnMovingCost                         = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeReconnMovingCost");                                        }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeReconnMovingCost' in language config file."); }

        try { propertyText_UAVWorkModeReconnMovingSpeed                        = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeReconnMovingSpeed");                                     }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeReconnMovingSpeed' in language config file."); }

        try { propertyText_UAVWorkModeReconnFuelLevelCountDownSpeed = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeReconnFuelLevelCountDownSpeed");               }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeReconnFuelLevelCountDownSpeed' in language config file."); }

        try { propertyText_ValueColumn                                              = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ValueColumn");                                           }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-ValueColumn' in language config file."); }

        try { propertyText_ValueEmotional                                        = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ValueEmotional");                                      }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-ValueEmotional' in language config file."); }

        try { propertyText_ValueMaterial                                            = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ValueMaterial");                                          }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-ValueMaterial' in language config file."); }

        try { propertyText_WaterLevel                                                     = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "WaterLevel");                                               }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-WaterLevel' in language config file."); }

        try { propertyText_WaterLevelCountDownSpeed                = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "WaterLevelCountDownSpeed");                               }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-WaterLevelCountDownSpeed' in language config file."); }

        try { propertyText_WaterRefillSpeed                                     = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "WaterRefillSpeed");                                         }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-WaterRefillSpeed' in language config file."); }

        try { propertyText_WaterTankSize                                               = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "WaterTankSize");                                            }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-WaterTankSize' in language config file."); }

    }

 //********************************************************
 //********************************************************
 //********************************************************


    // the activity texts
    public String activity_FireFighting = "Firefighting";
    /**
     * Texts returned by getActivityText. Both the not-defined and the inactive entries default to
     * "Inactive", so the two cases look the same unless the language file gives them different
     * texts.
     */
    public String activity_CreatingFireBreak = "Make Fire Break";
    public String activity_DeMobilizing = "Demobilizing";
    public String activity_Destroyed = "Destroyed";
    public String activity_DrainPower = "Drain Power";
    public String activity_Hover = "Hover";
    public String activity_Mobilizing = "Mobilizing";
    public String activity_Moving = "Moving";
    public String activity_NotDefined = "Inactive";
    public String activity_RefillFuel = "Refill Fuel";
    public String activity_RefillPower = "Refill Power";
    public String activity_RefillWater = "Refill Water";
    public String activity_SabotageStartFire = "Start Fire";
    public String activity_TapFuel = "Tapping Fuel";
    public String activity_TapPower = "Tapping Power";
    public String activity_TapWater = "Tapping Water";
    public String activity_UnActive = "Inactive";


  //********************************************************
 //********************************************************
 //********************************************************

    //---------------------------------------------------------
    public void getParseActivityText()
    {
        // layoutMake does not call this method. Until some caller runs it, getActivityText returns
        // the English defaults above. Each lookup has its own try block, so one missing key leaves
        // only that text at its default.
        try { activity_FireFighting = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "FireFighting"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-FireFighting' in language config file."); }

        try { activity_CreatingFireBreak = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "CreatingFireBreak"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-CreatingFireBreak' in language config file."); }

        try { activity_DeMobilizing = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "DeMobilizing"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-DeMobilizing' in language config file."); }

        try { activity_Destroyed = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "Destroyed"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-Destroyed' in language config file."); }

        try { activity_DrainPower = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "DrainPower"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-DrainPower' in language config file."); }

        try { activity_Hover = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "Hover"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-Hover' in language config file."); }

        try { activity_Mobilizing = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "Mobilizing"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-Mobilizing' in language config file."); }

        try { activity_Moving = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "Moving"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-Moving' in language config file."); }

        try { activity_NotDefined = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "NotDefined"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-NotDefined' in language config file."); }

        try { activity_RefillFuel = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "RefillFuel"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-RefillFuel' in language config file."); }

        try { activity_RefillPower = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "RefillPower"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-RefillPower' in language config file."); }

        try { activity_RefillWater = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "RefillWater"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-RefillWater' in language config file."); }

        try { activity_SabotageStartFire = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_SabotageStartFire", "DrainPower"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-SabotageStartFire' in language config file."); }

        try { activity_TapFuel = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "TapFuel"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-TapFuel' in language config file."); }

        try { activity_TapPower = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "TapPower"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-TapPower' in language config file."); }

        try { activity_TapWater = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "TapWater"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-TapWater' in language config file."); }

        try { activity_UnActive = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "UnActive"); }
        catch (Exception e) {e.printStackTrace(); systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-UnActive' in language config file."); }
    }

    //---------------------------------------------------------
    public String getActivityText(int activity)
    {
        // Each code is checked in turn against fixed integers and returns the matching activity
        // text field. For example, 4 returns the fire-fighting text and 1 returns the inactive
        // text. The order of the checks does not matter, because all the codes are different.
        if (activity == 4) return activity_FireFighting;
        if (activity == 10) return activity_CreatingFireBreak;
        if (activity == 5) return activity_DeMobilizing;
        if (activity == 11) return activity_Destroyed;
        if (activity == 15) return activity_DrainPower;
        if (activity == 12) return activity_Hover;
        if (activity == 3) return activity_Mobilizing;
        if (activity == 2) return activity_Moving;
        if (activity == 0) return activity_NotDefined;
        if (activity == 7) return activity_RefillFuel;
        if (activity == 13) return activity_RefillPower;
        if (activity == 6) return activity_RefillWater;
        if (activity == 16) return activity_SabotageStartFire;
        if (activity == 9) return activity_TapFuel;
        if (activity == 14) return activity_TapPower;
        if (activity == 8) return activity_TapWater;
        if (activity == 1) return activity_UnActive;
        // Any code not listed, such as 17 or -1, returns this fixed English string rather than a
        // localized text or null.
        return "Activity unsupported";
    }


//******************************************************
//******************************************************
//******************************************************


    private AbstractTableModel   tableModel;

    //---------------------------------------------------------
    private void tableModelSetup()
    {
        // Both text loaders must run before the row list is built, because the row builder copies
        // the label strings at that moment.
        parseColumnText();
        parsePropertyText();

        // The model is created before its rows are filled in, but JTable only reads it later, in
        // layoutMake. So the row list and row count set by tableModelUpdate are ready before the
        // first getRowCount call.
        tableModel = new TableModel();

        // Builds the property rows, stores the row count and computes the send-info string. All of
        // this must be done before the JTable is constructed.
        tableModelUpdate();

    }


//******************************************************
//******************************************************
//******************************************************

    // sendTo String
    private String sedInfoToSt = "";

    //---------------------------------------------------------
   	class TableModel extends AbstractTableModel 
   	{

        /**
         * Declared on the model but never filled in by this model's own methods.
         */
        public ArrayList<String>  posStArray;


        //-----------------
        public int getColumnCount() { return UnitInfoDisplayDetailV4Panel.this.columnCount;}

        //-----------------
        public int getRowCount() { return UnitInfoDisplayDetailV4Panel.this.rowCount;}

        //-----------------
        public String getColumnName(int col) 
        {
            // Any column other than 0 gets the value header. With columnCount at 2 that means
            // column 1.
            if ((col == 0))
            {return columText_Property;}
            else {return columText_Value;}
        }

        //-----------------
        public Object getValueAt(int row, int col) 
        {
            // Column 0 reads straight from the label list, so getRowCount must never exceed
            // propertyNameArray.size(). Otherwise get(row) throws. tableModelSetup_SetRowCount
            // keeps the two equal.
            if (col == 0) return propertyNameArray.get(row);

            // The row is matched against the row index fields set by the row builder. Fields for
            // properties that were not added stay at -1, and no real row is -1, so those branches
            // never match. Each row added during the build has a branch here.
            if (col == 1)
            {
                if (row == propertyRowNr_IDName)
                {
                    return unitData.getIDName();
                }
                else if (row == propertyRowNr_LongName)
                {
                    return unitData.getLongName();
                }
                else if (row == propertyRowNr_Type)
                {
                    return unitData.getType();
                }
                else if (row == propertyRowNr_Description)
                {
                    return unitData.getDescription();
                }
                else if (row == propertyRowNr_MovingSpeed)
                {
                    return unitData.getSpeedMoving();
                }
                else if (row == propertyRowNr_SendInfoTo)
                {
                    // Shows the string cached by tableModelUpdate or layoutUpdate, not a value
                    // read live from the unit. It only changes when one of those two methods runs
                    // again.
                    return sedInfoToSt;
                }
                else if (row == propertyRowNr_MobilizingSpeed)
                {
                    return unitData.getSpeedMobilize();
                }
                else if (row == propertyRowNr_FireFightingSpeed)
                {
                    return unitData.getSpeedFighting();
                }
                else if (row == propertyRowNr_DeMobilizingSpeed)
                {
                    return unitData.getSpeedDeMobilize();
                }
                else if (row == propertyRowNr_WaterLevelCountDownSpeed)
                {
                    return unitData.getWaterLevelCountDownSpeed();
                }
                else if (row == propertyRowNr_WaterRefillSpeed)
                {
                    return unitData.getWaterRefillSpeed();
                }
                else if (row == propertyRowNr_WaterTankSize)
                {
                    return unitData.getWaterTankSize();
                }
                else if (row == propertyRowNr_FireBreakCreateSpeed)
                {
                    return unitData.getSpeedCreateFireBreak();
                }
                else if (row == propertyRowNr_FuelLevelCountDownSpeed)
                {
                    return unitData.getFuelLevelCountDownSpeed();
                }
                else if (row == propertyRowNr_FuelRefillSpeed)
                {
                    return unitData.getFuelRefillSpeed();
                }
                else if (row == propertyRowNr_FuelTankSize)
                {
                    return unitData.getFuelTankSize();
                }
                else if (row == propertyRowNr_PeopleTransportNrOfPlaces)
                {
                    return unitData.getPeopleTransportNrOfPlaces();
                }
                else  if (row == propertyRowNr_PeopleTransportEnterLeaveTime)
                {
                    return unitData.getPeopleTransportEnterLeaveTime();
                }
                else if (row == propertyRowNr_UAVWorkModeFightFireFuelLevelCountDownSpeed)
                {
                    // The UAV branches can only match when the row builder found UAV data on the
                    // unit, because those row indices are set only then. They still call
                    // getUAVData on every read, so the unit must keep its UAV data after the
                    // build.
                    return unitData.getUAVData().workModeFightFireFuelLevelCountDownSpeed;
                }
                else if (row == propertyRowNr_UAVWorkModeFightFireMovingCost)
                {
                    return unitData.getUAVData().workModeFightFireMovingCost;
                }
                else if (row == propertyRowNr_UAVWorkModeFightFireMovingSpeed)
                {
                    return unitData.getUAVData().workModeFightFireMovingSpeed;
                }
                else if (row == propertyRowNr_UAVWorkModeFightFireNrOfDrops)
                {
                    return unitData.getUAVData().fireFighterNrOfDrops;
                }
                else if (row == propertyRowNr_UAVWorkModeReconnMovingCost)
                {
                    return unitData.getUAVData().workModeReconnMovingCost;
                }
                else if (row == propertyRowNr_UAVWorkModeReconnMovingSpeed)
                {
                    return unitData.getUAVData().workModeReconnMovingSpeed;
                }
                else if (row == propertyRowNr_UAVWorkModeReconnFuelLevelCountDownSpeed)
                {
                    return unitData.getUAVData().workModeReconnFuelLevelCountDownSpeed;
                }
                else if (row == propertyRowNr_MovingCost)
                {
                    return unitData.getMovingCost();
                }
                else if (row == propertyRowNr_FireFighterCost)
                {
                    return unitData.getFireFighterCost();
                }
                else if (row == propertyRowNr_FireBreakCost)
                {
                    return unitData.getFireBreakCost();
                }
            }

            // Reached for rows with no matching branch and for any column index of 2 or more. For
            // example, raising columnCount to 3 would show empty third cells under the value
            // header.
            return "";
        }


        //-----------------
        public Class getColumnClass(int c)
        {
            // The class comes from row 0, which is always the ID row. Column 0's class is that of
            // the first label, and column 1's class is that of the ID value. The same class then
            // applies to every numeric row in that column when JTable picks a renderer.
            return getValueAt(0, c).getClass();
        }

        //-----------------
        public boolean isCellEditable(int row, int col)
        {

            // Every cell is read-only, so the JTable never calls the empty setValueAt below to
            // write an edit back.
            return false;
        }

        //-----------------
        public void setValueAt(Object value, int row, int col)
        {
        }

 
        //-----------------
        private void printDebugData() 
        {
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i=0; i < numRows; i++) 
            {
                System.out.print("    row " + i + ":");

                for (int j=0; j < numCols; j++)
                {
                }

                System.out.println();
            }
            System.out.println("--------------------------");
        }
   }


    //-----------------
    public void updateTable()
    {
        // No table-model event is fired here. The validate and invalidate pair only redoes the
        // table's layout, and the cell values are re-read by getValueAt when the table next
        // paints.
        table.validate();
        table.invalidate();
    }

    //-----------------
    private void tableModelUpdate()
    {
        // The row list has to exist before the row count is taken from its size.
        tableModelSetup_PropertyNameArray();
        tableModelSetup_SetRowCount();

        // The unit's send-info array is turned into one display string by the unit itself. The
        // result is cached for the SendInfoTo row.
        sedInfoToSt = unitData.getSessionDocConfigSendInfoToString(unitData.getSendInfoToStringArray());

    }

    //----------------------------------------------------
    public int  rowCount = 0;

    private void tableModelSetup_SetRowCount()
    {
        // Ties the model's row count to the label list, so each row index from 0 to size - 1 has a
        // label and a value branch. For example, a build with 14 labels gives rowCount 14 and
        // valid rows 0 to 13.
        rowCount = propertyNameArray.size();
    }

    //----------------------------------------------------
    public int    columnCount = 2;


    //----------------------------------------------------
    public ArrayList<String>    propertyNameArray;

    /**
     * Set while the row list is built. The fire-fighting and UAV flags are written both ways on
     * every build. The fire-break, water, fuel and people flags are only ever set to true here, so
     * they stay false unless their group is added.
     */
    public boolean           propertyUse_FireFighting = false;
    public boolean           propertyUse_FireBreak = false;
    public boolean           propertyUse_Water = false;
    public boolean           propertyUse_Fuel = false;
    public boolean           propertyUse_People = false;
    public boolean           propertyUse_UAV = false;

    /**
     * Each field holds the row at which its property appears, or -1 if that property was not
     * added. The row builder only assigns these fields and never puts them back to -1.
     */
    public int               propertyRowNr_Activity = -1;
    public int               propertyRowNr_AmmunitionAmount = -1;
    public int               propertyRowNr_AmmunitionBagSize = -1;
    public int               propertyRowNr_CommandDelayTime = -1;
    public int               propertyRowNr_CommandQueue = -1;
    public int               propertyRowNr_DeMobilizingSpeed = -1;
    public int               propertyRowNr_Description = -1;
    public int               propertyRowNr_FireBreakCost = -1;
    public int               propertyRowNr_FireBreakCreateSpeed = -1;
    public int               propertyRowNr_FireFighterCost = -1;
    public int               propertyRowNr_FireFightingSpeed = -1;
    public int               propertyRowNr_FuelLevel = -1;
    public int               propertyRowNr_FuelLevelCountDownSpeed = -1;
    public int               propertyRowNr_FuelRefillSpeed = -1;
    public int               propertyRowNr_FuelTankSize = -1;
    public int               propertyRowNr_IDName = -1;
    public int               propertyRowNr_Intention = -1;
    public int               propertyRowNr_LongName = -1;
    public int               propertyRowNr_MobilizingSpeed = -1;
    public int               propertyRowNr_MovingCost = -1;
    public int               propertyRowNr_MovingSpeed = -1;
    public int               propertyRowNr_PeopleTransportNrOfPlaces = -1;
    public int               propertyRowNr_PeopleTransportEnterLeaveTime = -1;
    public int               propertyRowNr_Pos = -1;
    public int               propertyRowNr_PowerDrainSpeed = -1;
    public int               propertyRowNr_PowerLevel = -1;
    public int               propertyRowNr_PowerCountDownSpeed = -1;
    public int               propertyRowNr_PowerRefillSpeed = -1;
    public int               propertyRowNr_PowerTankSize = -1;
    public int               propertyRowNr_PropertyColumn = -1;
    public int               propertyRowNr_SendInfoTo = -1;
    public int               propertyRowNr_Type = -1;
    public int               propertyRowNr_UAVWorkModeFightFireFuelLevelCountDownSpeed = -1;
    public int               propertyRowNr_UAVWorkModeFightFireMovingCost = -1;
    public int               propertyRowNr_UAVWorkModeFightFireMovingSpeed = -1;
    public int               propertyRowNr_UAVWorkModeFightFireNrOfDrops = -1;
    public int               propertyRowNr_UAVWorkModeReconnMovingCost = -1;
    public int               propertyRowNr_UAVWorkModeReconnMovingSpeed = -1;
    public int               propertyRowNr_UAVWorkModeReconnFuelLevelCountDownSpeed = -1;
    public int               propertyRowNr_ValueColumn = -1;
    public int               propertyRowNr_ValueEmotional = -1;
    public int               propertyRowNr_ValueMaterial = -1;
    public int               propertyRowNr_WaterLevel = -1;
    public int               propertyRowNr_WaterLevelCountDownSpeed = -1;
    public int               propertyRowNr_WaterRefillSpeed = -1;
    public int               propertyRowNr_WaterTankSize = -1;



    //---------------------------------------------------------
    private void tableModelSetup_PropertyNameArray()
    {
        // Builds the label list and records each property's row index in one pass. The order is:
        // identification, moving, UAV modes, fire fighting, fire break, water, fuel and people,
        // each group depending on module flags and unit capabilities. For example, take a
        // non-empty description, the UAV module off, the money module on, a fire-fighter unit that
        // cannot make fire breaks, the water module on with a water tank unit, and fuel and people
        // off. The rows are then 0 ID, 1 long name, 2 type, 3 description, 4 send info, 5 moving
        // speed, 6 moving cost, 7 to 10 fire fighting, and 11 to 13 water.
        propertyNameArray = new  ArrayList<String>();

        // Counts the index of the last row added. Each later step adds a label first, then
        // increments this counter and then records it, so every recorded index equals that label's
        // position in propertyNameArray.
        int propertyRow = 0;

        // identification

        propertyNameArray.add(propertyText_IDName);
        // The ID row is always added first and always sits at index 0, which getColumnClass
        // depends on.
        propertyRowNr_IDName = propertyRow;

        // The long-name row uses the same test as the description row below, namely a non-empty
        // description, so the two rows are added together or not at all. getDescription must not
        // return null, or length() throws here.
        if (unitData.getDescription().length() > 0)
        {
            propertyNameArray.add(propertyText_LongName);
            propertyRow++;
            propertyRowNr_LongName = propertyRow;
        }

        // The type row is always present. It sits at row 1 when the description is empty and at
        // row 2 otherwise.
        propertyNameArray.add(propertyText_Type);
        propertyRow++;
        propertyRowNr_Type = propertyRow;

        // Same test as the long-name row, so a unit with an empty description shows neither of the
        // two rows.
        if (unitData.getDescription().length() > 0)
        {
            propertyNameArray.add(propertyText_Description);
            propertyRow++;
            propertyRowNr_Description = propertyRow;
        }

        // The send-info row is always present. It is the last of the identification rows, at row 2
        // or row 4.
        propertyNameArray.add(propertyText_SendInfoTo);
        propertyRow++;
        propertyRowNr_SendInfoTo = propertyRow;

	    //-----------------
	    // general moving
        if (systemObjects_SessionData.getModuleData().useModuleUAV == false || unitData.getUAVData() == null)
        {
            // The general moving speed is shown whenever the UAV group below is not shown. The two
            // conditions are exact opposites, so a unit gets either this row or the UAV
            // reconnaissance speed row, never both.
            propertyNameArray.add(propertyText_MovingSpeed);
            propertyRow++;
            propertyRowNr_MovingSpeed = propertyRow;
        }

	    // With the money module on, a moving cost row is added whether or not the unit is a UAV.
	    // So a UAV unit can show this general cost row as well as its work-mode costs.
	    if (systemObjects_SessionData.getModuleData().useModuleMoney) 
	    {
		    propertyNameArray.add(propertyText_MovingCost);
		    propertyRow++;
		    propertyRowNr_MovingCost = propertyRow;
	    }

	    //-----------------
	    // uav        
	    if (systemObjects_SessionData.getModuleData().useModuleUAV && unitData.getUAVData() != null)
	    {
		    // Needs both the UAV module and UAV data on the unit. getUAVData is called again on
		    // each later check in this block, so it must keep returning non-null while the build
		    // runs.
		    propertyUse_UAV = true;

		    // The reconnaissance moving speed is the first UAV row and is always added in this
		    // branch. For example, with money off and the drop button hidden, it is the only UAV
		    // row.
		    propertyNameArray.add(propertyText_UAVWorkModeReconnMovingSpeed);
		    propertyRow++;
		    propertyRowNr_UAVWorkModeReconnMovingSpeed = propertyRow;
		    if  (systemObjects_SessionData.getModuleData().useModuleFuel && unitData.getUAVData().workModeFightFireFuelLevelCountDownSpeed > 0.0f)
		    {
		    }
		    // The reconnaissance moving cost row appears only with the money module, right after
		    // the reconnaissance speed.
		    if (systemObjects_SessionData.getModuleData().useModuleMoney) 
		    {
			    propertyNameArray.add(propertyText_UAVWorkModeReconnMovingCost);
			    propertyRow++;
			    propertyRowNr_UAVWorkModeReconnMovingCost = propertyRow;
		    }
            // The fire-fight work-mode rows appear only when the unit's UAV data has the drop
            // button visible. With money on, this adds speed, cost and number of drops, which is
            // three rows. With money off it adds two rows.
            if (unitData.getUAVData().waterControlVisibleButtonDrop)
            {
                propertyNameArray.add(propertyText_UAVWorkModeFightFireMovingSpeed);
                propertyRow++;
                propertyRowNr_UAVWorkModeFightFireMovingSpeed = propertyRow;
			    if  (systemObjects_SessionData.getModuleData().useModuleFuel && unitData.getUAVData().workModeFightFireFuelLevelCountDownSpeed > 0.0f)
			    {
			    }
			    if (systemObjects_SessionData.getModuleData().useModuleMoney) 
			    {
				    propertyNameArray.add(propertyText_UAVWorkModeFightFireMovingCost);
				    propertyRow++;
				    propertyRowNr_UAVWorkModeFightFireMovingCost = propertyRow;
			    }
                // The number-of-drops row closes the fire-fight group and is added whenever that
                // group is shown, whether or not money is on.
                propertyNameArray.add(propertyText_UAVWorkModeFightFireNrOfDrops);
                propertyRow++;
                propertyRowNr_UAVWorkModeFightFireNrOfDrops = propertyRow;
            }
	    }
	    else
	    {
		    // Written on every build, so a panel built without UAV data ends with this flag false.
		    propertyUse_UAV = false;
	    }

        //-----------------
        // fire fighting
        if (unitData.getFireFighterUnit())
        {
            // This group depends only on the unit's fire-fighter flag and not on any module flag.
            // It adds mobilizing, fighting and demobilizing speeds in that order, plus a cost row
            // when money is on.
            propertyUse_FireFighting = true;

            propertyNameArray.add(propertyText_MobilizingSpeed);
            propertyRow++;
            propertyRowNr_MobilizingSpeed = propertyRow;

            propertyNameArray.add(propertyText_FireFightingSpeed);
            propertyRow++;
            propertyRowNr_FireFightingSpeed = propertyRow;

            propertyNameArray.add(propertyText_DeMobilizingSpeed);
            propertyRow++;
            propertyRowNr_DeMobilizingSpeed = propertyRow;

	        // The fire-fighter cost comes after the three speed rows. For example, with money on
	        // the group takes four rows, such as rows 7 to 10 in the example above.
	        if (systemObjects_SessionData.getModuleData().useModuleMoney)
	        {
                propertyNameArray.add(propertyText_FireFighterCost);
                propertyRow++;
                propertyRowNr_FireFighterCost = propertyRow;
	        }
        }
        else
        {
            // Cleared when the unit cannot fight fires, so the flag reflects this build only.
            propertyUse_FireFighting = false;
        }

	    //-----------------
	    // fire break
	    if (systemObjects_SessionData.getModuleData().useModuleFireBreak && unitData.getFireBreakUnit())
        {
            // Unlike fire fighting, this group also needs the fire-break module. A fire-break unit
            // in a session without that module shows no fire-break rows.
            propertyUse_FireBreak = true;

		    propertyNameArray.add(propertyText_FireBreakCreateSpeed);
		    propertyRow++;
		    propertyRowNr_FireBreakCreateSpeed = propertyRow;

		    if (systemObjects_SessionData.getModuleData().useModuleMoney) 
		    {
			    propertyNameArray.add(propertyText_FireBreakCost);
			    propertyRow++;
			    propertyRowNr_FireBreakCost = propertyRow;
		    }
        }

	    //-----------------
	    // water
        if (systemObjects_SessionData.getModuleData().useModuleWater)
        {
            // Water rows need the water module and either a water tank unit flag or a positive
            // tank size together with a positive count-down speed. For example, size 100 with
            // count-down 0 adds nothing, while size 100 with count-down 0.5 adds the three water
            // rows.
            if (unitData.getWaterTankUnit() || (unitData.getWaterTankSize() > 0 && unitData.getWaterLevelCountDownSpeed() > 0.0f))
            {
                propertyUse_Water = true;

		        propertyNameArray.add(propertyText_WaterTankSize);
		        propertyRow++;
		        propertyRowNr_WaterTankSize = propertyRow;

                propertyNameArray.add(propertyText_WaterLevelCountDownSpeed);
                propertyRow++;
                propertyRowNr_WaterLevelCountDownSpeed = propertyRow;

                propertyNameArray.add(propertyText_WaterRefillSpeed);
                propertyRow++;
                propertyRowNr_WaterRefillSpeed = propertyRow;
            }
        }

	    //-----------------
	    // Fuel

	    if (systemObjects_SessionData.getModuleData().useModuleFuel)
        {
            // Follows the same rule as water: the fuel module and either a fuel tank unit flag or
            // a positive fuel tank size with a positive count-down speed. Either way, the same
            // three rows are added in tank size, count-down and refill order.
            if (unitData.getFuelTankUnit() || (unitData.getFuelTankSize() > 0 && unitData.getFuelLevelCountDownSpeed() > 0.0f))
            {
                propertyUse_Fuel = true;

                propertyNameArray.add(propertyText_FuelTankSize);
                propertyRow++;
                propertyRowNr_FuelTankSize = propertyRow;

                propertyNameArray.add(propertyText_FuelLevelCountDownSpeed);
                propertyRow++;
                propertyRowNr_FuelLevelCountDownSpeed = propertyRow;

                propertyNameArray.add(propertyText_FuelRefillSpeed);
                propertyRow++;
                propertyRowNr_FuelRefillSpeed = propertyRow;
            }
        }
        
	    //-----------------
	    // people
        if (systemObjects_SessionData.getModuleData().useModulePeople)
        {
            // The people rows need the people module and either the transport unit flag or both a
            // positive number of places and a positive enter/leave time. For example, 4 places
            // with a time of 0 adds no rows.
            if (unitData.getPeopleTransportUnit() || (unitData.getPeopleTransportNrOfPlaces() > 0 && unitData.getPeopleTransportEnterLeaveTime() > 0.0f))
            {
                propertyUse_People = true;

                propertyNameArray.add(propertyText_PeopleTransportNrOfPlaces);
                propertyRow++;
                propertyRowNr_PeopleTransportNrOfPlaces = propertyRow;

                propertyNameArray.add(propertyText_PeopleTransportEnterLeaveTime);
                propertyRow++;
                propertyRowNr_PeopleTransportEnterLeaveTime = propertyRow;
            }
        }
    }
}
//*******************************************************
//*******************************************************
//*******************************************************
