/*
 * Shows the session's units in a read-only Swing table inside a scroll pane. Each row is one unit;
 * the columns are name, position, target position and activity, plus water, fuel and people
 * columns that appear only when at least one listed unit qualifies. The owner must call the three
 * systemObjects setters, then doInit. doInit reads the layout config and header texts, builds the
 * unit list and column set, and creates the table. The inner TableModel keeps no data of its own:
 * it reads the panel's unitsArray, counts and header list. layoutUpdate rebuilds all of these,
 * replaces the table and reattaches up to two stored selection listeners. Positions are formatted
 * by the main map's x index type, and activity codes are mapped to configurable texts.
 */
package weldelor.client.ui.unit.unitInfoDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.map.MapConstants;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.w3c.dom.Element;

/**
 * Uses a BorderLayout holding one scroll pane with the unit table. The panel owns all table data,
 * and the inner TableModel only reads it.
 */
public class UnitInfoDisplayOutlineV4Panel extends JPanel
{
    /**
     * These three references are null until their setters run. doInit, the layout, lookup and
     * model methods all dereference them, so each setter must be called before doInit.
     */
    private Environment systemObjects_Env;
    private Managers systemObjects_Mgrs;
    private SessionData systemObjects_SessionData;

    public void systemObjects_SetEnv(Environment theEnv)
    {
        systemObjects_Env = theEnv;
    }

    public void systemObjects_SetManagers(Managers theSystemManagers)
    {
        systemObjects_Mgrs = theSystemManagers;
    }

    public void systemObjects_SetSessionData(SessionData theSessionData)
    {
        systemObjects_SessionData = theSessionData;
    }
    // ========================================================================
    // zeroCorner

    private int zeroCornerPos = 0;

    public void setZeroCornerPos(int theZeroCornerPos)
    {
        zeroCornerPos = theZeroCornerPos;
    }

    public int getZeroCornerPos()
    {
        return (zeroCornerPos);
    }

    // ========================================================================
    // mapSize
    private java.awt.Dimension mapSize = new Dimension(0, 0);
    private int mapSizeY = 0;

    /**
     * Keeps the caller's Dimension object itself and copies its height into mapSizeY at call time.
     * A later change to that Dimension's height is therefore seen through mapSize but not through
     * mapSizeY.
     */
    public void setMapSize(java.awt.Dimension theMapSize)
    {
        mapSize = theMapSize;
        mapSizeY = mapSize.height;
    }

    public java.awt.Dimension getMapSize()
    {
        return (mapSize);
    }

    // ========================================================================
    // doInit
    public void doInit()
    {
        // Any exception while building the layout is printed and logged as a warning instead of
        // propagating. A failure therefore leaves the panel partly built, possibly with a null
        // table or scroll pane, rather than stopping the caller.
        try
        {
            layoutMake();
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    // ========================================================================
    // Layout / UI Config
    private String panelLabelSt = "";
    /**
     * The default (-1, -1) position and the empty size remain until parseUIConfig replaces them
     * with the "UnitInfoOutline" Pos and Size values from the active layout.
     */
    private Point panelPos = new Point(-1, -1);

    public Point getPanelPos()
    {
        return (panelPos);
    }
    private Dimension panelSize = new Dimension(0, 0);

    public Dimension getPanelSize()
    {
        return (panelSize);
    }
    /**
     * Taken from the "BorderVisible" layout value, which defaults to true. When it is false,
     * layoutMake leaves the panel without the titled border.
     */
    private boolean borderVisible = true;
    //UI
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTable table;

    private void parseUIConfig()
    {
        panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PanelLabel");

        // Chooses the layout source. A session with a role, meaning an ID above -1, uses that
        // role's own layout element; for example, role ID 3 is looked up in the role storage and
        // its idName and layout are passed on. With no role, a replay session uses the manager's
        // replay layout under "ReplayConfig"/"SimulationMapLayout". Otherwise the manager's
        // session-control layout is used.
        if (systemObjects_SessionData.getRoleIDNr()>-1)
        {
            RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr(systemObjects_SessionData.getRoleIDNr());
            parseUIConfig(roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement());
        }
        else if (systemObjects_SessionData.replay)
        {
            parseUIConfig("ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement());
        }
        else
        {
            parseUIConfig("ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement());
        }


    }

    /**
     * Every lookup reads the "UnitInfoOutline" section of the given layout element through the
     * session config tool, keyed by role name and layout name.
     */
    private void parseUIConfig(String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement)
    {
        systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "UnitInfoOutline", "Visible", true);
        borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "UnitInfoOutline", "BorderVisible", true);
        // - panelPos
        panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "UnitInfoOutline", "Pos", true);
        // - panelSize
         panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(roleName, userInterfaceLayoutName, userInterfaceLayoutConfigElement, "UnitInfoOutline", "Size", true);
    }

    private Object selectedTableColumn = null;

    /**
     * The order of steps matters. parseUIConfig must set borderVisible before the border check.
     * parseTableText must load the header texts before createTable, because
     * tableModelSetup_ColumnNameArray copies the columnName_ fields into the header list at that
     * moment.
     */
    protected void layoutMake()
    {
        parseUIConfig();
        parseTableText();

        // When the platform look and feel is off, colors come from the UI environment globals;
        // when it is on, the Swing defaults are kept.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            setBackground(systemObjects_Env.getUIEnv().globalColorBackground);
            setForeground(systemObjects_Env.getUIEnv().globalColorForeground);
        }

        if(borderVisible)
        {
         // Builds the titled border from the "PanelLabel" key of the language section named here.
         // The label is padded with one space on each side and drawn in a plain version of the
         // panel's current font. The border sits between a 5-pixel top gap and a 10-pixel left
         // inset for the content.
         this.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEmptyBorder(5,1,1,1), javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createTitledBorder(null," " + systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.ui.UnitInfoOutlinePanel", "PanelLabel") + " ",javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,new java.awt.Font(getFont().getFontName(), java.awt.Font.PLAIN, getFont().getSize())), javax.swing.BorderFactory.createEmptyBorder(0, 10, 0, 0))));
        }

        table = createTable();

        scrollPane = new javax.swing.JScrollPane(table);
        // Both scroll bars are always shown, so the viewport keeps its size when a rebuild adds or
        // removes rows or columns.
        scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            scrollPane.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            scrollPane.getViewport().setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            scrollPane.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
        }

        // The BorderLayout is set only here. layoutUpdate relies on it still being in place when
        // it re-adds the scroll pane to CENTER after removeAll.
        this.setLayout(new java.awt.BorderLayout());
        this.add(scrollPane, java.awt.BorderLayout.CENTER);

    }

    /**
     * Builds a fresh model through tableModelSetup and a new JTable on it, storing the table in
     * the field as well as returning it. Each new table has its own selection model, so listeners
     * added to an earlier table are not carried over; layoutUpdate reattaches them itself.
     */
    private JTable createTable()
    {
        tableModelSetup();

        table = new JTable(tableModel);
        table.setDragEnabled(true);
        // let the table take advantage of the width of it's
        // enclosing container
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Grid lines are hidden, and the header gets an empty border, so rows are separated only
        // by the selection highlight.
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);

        final javax.swing.border.Border emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        table.getTableHeader().setBorder(emptyBorder);

        table.setEnabled(true);
        table.setVisible(true);
        // The table is not focusable, so a mouse click selects a row without keyboard focus moving
        // into the table.
        table.setFocusable(false);
        
        // only 1 row can be selected
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            table.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            table.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            table.setSelectionBackground(systemObjects_Env.getUIEnv().globalColorListSelectedBackground);
            table.setSelectionForeground(systemObjects_Env.getUIEnv().globalColorListSelectedForeground);
            table.setFont(systemObjects_Env.getUIEnv().globalFont);
        }

        JTableHeader header = table.getTableHeader();
        // The header's original renderer is captured before it is replaced. The new renderer
        // delegates to this captured one and then adjusts the returned label. If it looked up
        // header.getDefaultRenderer() at paint time instead, it would get itself and recurse.
        final TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();

        header.setDefaultRenderer(new TableCellRenderer()
        {
            // Reused for every header cell; it holds whichever component the delegate returned
            // last.
            private JLabel lbl;

            @Override
            public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
            {
                // This is a reference comparison, so a header is highlighted only when its value
                // is the very object stored in selectedTableColumn, not merely an equal string. A
                // highlighted header is drawn as selected and focused, with a 1-pixel red line
                // inside a 1-pixel gap. Every other header gets 4/2-pixel padding and, without
                // look and feel, the table-head background.
                if (selectedTableColumn == value)
                {
                    lbl = (JLabel) defaultRenderer.getTableCellRendererComponent(table, value, true, true, row, column);
                    lbl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), javax.swing.BorderFactory.createLineBorder(Color.red, 1)));

                    lbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                    lbl.setBackground(lbl.getBackground());
                } else
                {
                    lbl = (JLabel) defaultRenderer.getTableCellRendererComponent(table, value, false, false, row, column);
                    lbl.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2));

                    lbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
                    if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                    {
                        lbl.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadBackground);
                    }
                }

                if (column == 0)
                {
                    if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                    {
                        lbl.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadForeground);
                    }
                } else
                {
                    if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                    {
                        lbl.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadForeground);
                    }
                }

                return lbl;
            }
        });

        return (table);
    }

    /**
     * Only hides the panel. The table, scroll pane, model and stored listeners are left as they
     * are, and nothing here makes the panel visible again.
     */
    public void layoutDelete()
    {
        this.setVisible(false);

        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
        }
    }

    /**
     * Rebuilds the table from the current session unit data. It removes the old scroll pane and
     * refreshes unitsArray, the row count and the headers. It then creates a new table and scroll
     * pane and adds them to the CENTER of the BorderLayout that layoutMake set, so layoutMake must
     * have run first. The earlier row selection is not kept, because the new table starts with an
     * empty selection.
     */
    public void layoutUpdate()
    {
        this.removeAll();

        tableModelUpdate();

        table = createTable();

        // reconnect listeners
        if (listSelectionListener1 != null)
        {
            final javax.swing.ListSelectionModel rowSM = table.getSelectionModel();
            rowSM.addListSelectionListener(listSelectionListener1);
        }
        if (listSelectionListener2 != null)
        {
            final javax.swing.ListSelectionModel rowSM = table.getSelectionModel();
            rowSM.addListSelectionListener(listSelectionListener2);
        }

        scrollPane = new javax.swing.JScrollPane(table);
        scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);


        // The same color rule as in layoutMake, applied to the new scroll pane and its viewport.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            scrollPane.setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            scrollPane.getViewport().setBackground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            scrollPane.setForeground(systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
        }

        this.add(scrollPane, java.awt.BorderLayout.CENTER);
    }

    public void setColumnWidth(int panelWidth)
    {
    }

    /**
     * Runs on every paint, because paintComponent calls it; it can also be called directly. It
     * schedules a repaint, then validates and invalidates the table, the scroll pane and the
     * panel, and finally asks the map panel manager to sync the native screen.
     */
    public void uiUpdateEverySecond()
    {
        
        repaint();

        table.validate();
        table.invalidate();

        scrollPane.validate();
        scrollPane.invalidate();
        this.validate();
        this.invalidate();
        systemObjects_Mgrs.getUI2DMgr().getMapPanel2DMgr().syncNativeScreen();
    }

    /**
     * Returns the table's selected view row, or -1 when nothing is selected. No row sorter is set
     * on this table, so the view row equals the index into unitsArray.
     */
    public int getSelectedRow()
    {
        return(table.getSelectedRow());
    }
    
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        uiUpdateEverySecond();
    }

    private void setColumnWidth(Vector vctr)
    {
    }

    /**
     * There are two listener slots. The first call to setListSelectionListener fills slot 1, each
     * later call overwrites slot 2, and layoutUpdate reattaches whatever the two slots hold.
     */
    private ListSelectionListener listSelectionListener1 = null;
    private ListSelectionListener listSelectionListener2 = null;
    private Vector columnUnitID;

    /**
     * Needs the table to exist, so it must be called after doInit. The listener is added to the
     * current table at once and also remembered for layoutUpdate. For example, registering A, B
     * and then C attaches all three to the current table, but after the next layoutUpdate only A
     * and C are attached.
     */
    public void setListSelectionListener(ListSelectionListener theListSelectionListener)
    {
        if (listSelectionListener1 == null)
        {
            listSelectionListener1 = theListSelectionListener;
        } else
        {
            listSelectionListener2 = theListSelectionListener;
        }
        final javax.swing.ListSelectionModel rowSM = table.getSelectionModel();
        rowSM.addListSelectionListener(theListSelectionListener);
    }

    private ListSelectionListener getListSelectionListener1()
    {
        return (listSelectionListener1);
    }

    private ListSelectionListener getListSelectionListener2()
    {
        return (listSelectionListener2);
    }

    /**
     * Selects the unit's row on its own, since toggle and extend are both false, which notifies
     * the attached listeners when the selection changes. A unit that is not in unitsArray leaves
     * the selection untouched.
     */
    public void setSelection(UnitData unitData)
    {
        int row = getRowFromUnitID(unitData.getIDNr());

        if (row > -1)
        {
            table.changeSelection(getRowFromUnitID(unitData.getIDNr()), 0, false, false);
        }
    }

    /**
     * First resolves the unit's ID name to its ID number through the session's unit storage.
     * Nothing is selected when that number matches no listed unit.
     */
    public void setSelection(String unitIDName)
    {
        int unitIdNr = systemObjects_SessionData.getUnitDataStorage().getUnitIDNrWithIDName(unitIDName);
        int row = getRowFromUnitID(unitIdNr);

        if (row > -1)
        {
            table.changeSelection(getRowFromUnitID(unitIdNr), 0, false, false);
        }
    }

    /**
     * Searches unitsArray by ID number and returns the first matching index, or -1 when the unit
     * is not listed. This index is also the model row, because getValueAt reads
     * unitsArray.get(row). unitsArray is null until the model has been set up.
     */
    public int getRowFromUnitID(int idNr)
    {
        for (int i = 0; i < unitsArray.size(); i++)
        {
            if (unitsArray.get(i).getIDNr() == idNr)
            {
                return (i);
            }
        }

        return (-1);
    }
// ------------------------------------------------------------------------
// table text
    public String columnName_IDName = "Unit";
    /**
     * The header texts from columnName_IDName to columnName_People keep these defaults for any key
     * parseTableText cannot load. Their final values are copied into columnNameArray on each model
     * rebuild.
     */
    public String columnName_Pos = "Pos";
    public String columnName_Intention = "Goto";
    public String columnName_Activity = "Activity";
    public String columnName_Water = "Water";
    public String columnName_Fuel = "Fuel";
    public String columnName_People = "People";

    /**
     * Each header is looked up in its own try block, so a missing key keeps only that column's
     * default text. Failures are printed and logged as severe, except for the Activity header,
     * whose failure is only printed.
     */
    private void parseTableText()
    {
        try
        {
            columnName_IDName = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "IDName");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-IDName' in language config file.");
        }

        try
        {
            columnName_Pos = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Pos");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-Pos' in language config file.");
        }

        try
        {
            columnName_Intention = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Intention");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-Intention' in language config file.");
        }

        try
        {
            columnName_Activity = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Activity");
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            columnName_Water = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "WaterLevel");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-WaterLevel' in language config file.");
        }

        try
        {
            columnName_Fuel = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "FuelLevel");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FuelLevel' in language config file.");
        }

        try
        {
            columnName_People = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PeopleLevel");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleLevel' in language config file.");
        }
    }

    /**
     * Formats a map cell for the Pos and Goto columns. With a numeric x index the result is "x,
     * y", so (3, 7) gives "3, 7". Otherwise the x part is the string tool's letter form, followed
     * by ", y".
     */
    public String getPointText(java.awt.Point pos)
    {
        String value;
        if (systemObjects_Mgrs.getMapMgr().getMainMap().getIndexXType() == MapConstants.MAP_INDEX_TYPE_NUMERIC)
        {
            value = pos.x + ", " + pos.y;
        } else
        {
            // x index is shown as one or two letters. For example, x = 1 gives "A", x = 26 gives
            // "Z", x = 27 gives "AA" and x = 28 gives "AB".
            // A low letter index (x - 1) % 26 + 1 of 0 gives an empty string with no y part, so
            // x = 0 shows a blank cell.
            if (((pos.x - 1) % 26) + 1 == 0)
            {
                value = "";
            } else
            {
                value = systemObjects_Env.getTools().stringTool.getAlfaPosXSt(pos.x) + ", " + pos.y;
            }
        }

        return (value);
    }
    // ========================================================================
    // Activities
    public String activity_FireFighting = "Firefighting";
    /**
     * The activity texts from activity_FireFighting to activity_UnActive change only when
     * getParseActivityText is called. Nothing in this class calls it, so until it is called from
     * elsewhere the table shows these built-in texts.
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
    public String activity_RefillPeople = "Load People";
    public String activity_RefillWater = "Refill Water";
    public String activity_SabotageStartFire = "Start Fire";
    public String activity_TapFuel = "Tapping Fuel";
    public String activity_TapPeople = "Unload People";
    public String activity_TapPower = "Tapping Power";
    public String activity_TapWater = "Tapping Water";
    public String activity_UnActive = "Inactive";

    /**
     * Loads every activity text from the "_Activity" language section, each key in its own try
     * block. A missing key keeps only that activity's default and logs a severe message naming the
     * key.
     */
    public void getParseActivityText()
    {
        try
        {
            activity_FireFighting = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "FireFighting");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-FireFighting' in language config file.");
        }
        try
        {
            activity_CreatingFireBreak = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "CreatingFireBreak");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-CreatingFireBreak' in language config file.");
        }
        try
        {
            activity_DeMobilizing = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "DeMobilizing");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-DeMobilizing' in language config file.");
        }
        try
        {
            activity_Destroyed = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "Destroyed");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-Destroyed' in language config file.");
        }
        try
        {
            activity_DrainPower = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "DrainPower");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-DrainPower' in language config file.");
        }
        try
        {
            activity_Hover = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "Hover");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-Hover' in language config file.");
        }
        try
        {
            activity_Mobilizing = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "Mobilizing");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-Mobilizing' in language config file.");
        }
        try
        {
            activity_Moving = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "Moving");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-Moving' in language config file.");
        }
        try
        {
            activity_NotDefined = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "NotDefined");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-NotDefined' in language config file.");
        }
        try
        {
            activity_RefillFuel = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "RefillFuel");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-RefillFuel' in language config file.");
        }
        try
        {
            activity_RefillPeople = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "RefillPeople");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-RefillPeople' in language config file.");
        }
        try
        {
            activity_RefillPower = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "RefillPower");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-RefillPower' in language config file.");
        }
        try
        {
            activity_RefillWater = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "RefillWater");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-RefillWater' in language config file.");
        }
        try
        {
            activity_SabotageStartFire = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "SabotageStartFire");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-SabotageStartFire' in language config file.");
        }
        try
        {
            activity_TapFuel = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "TapFuel");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-TapFuel' in language config file.");
        }
        try
        {
            activity_TapPeople = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "TapPeople");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-TapPeople' in language config file.");
        }
        try
        {
            activity_TapPower = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "TapPower");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-TapPower' in language config file.");
        }
        try
        {
            activity_TapWater = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "TapWater");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-TapWater' in language config file.");
        }
        try
        {
            activity_UnActive = systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity", "UnActive");
        } catch (Exception e)
        {
            e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel_Activity-UnActive' in language config file.");
        }
    }

    /**
     * Maps a unit's numeric activity code to its display text by exact comparison; for example, 2
     * returns activity_Moving and 23 returns activity_RefillPeople. Codes 0 and 1 map to different
     * fields that both default to "Inactive". Any other value, such as 17 or -1, returns the fixed
     * text "Activity unsupported", which does not come from the language config.
     */
    public String getActivityText(int myCurrentActivity)
    {
        if (myCurrentActivity == 4)
        {
            return (activity_FireFighting);
        }
        if (myCurrentActivity == 10)
        {
            return (activity_CreatingFireBreak);
        }
        if (myCurrentActivity == 5)
        {
            return (activity_DeMobilizing);
        }
        if (myCurrentActivity == 11)
        {
            return (activity_Destroyed);
        }
        if (myCurrentActivity == 15)
        {
            return (activity_DrainPower);
        }
        if (myCurrentActivity == 12)
        {
            return (activity_Hover);
        }
        if (myCurrentActivity == 3)
        {
            return (activity_Mobilizing);
        }
        if (myCurrentActivity == 2)
        {
            return (activity_Moving);
        }
        if (myCurrentActivity == 0)
        {
            return (activity_NotDefined);
        }
        if (myCurrentActivity == 7)
        {
            return (activity_RefillFuel);
        }
        if (myCurrentActivity == 23)
        {
            return (activity_RefillPeople);
        }
        if (myCurrentActivity == 13)
        {
            return (activity_RefillPower);
        }
        if (myCurrentActivity == 6)
        {
            return (activity_RefillWater);
        }
        if (myCurrentActivity == 16)
        {
            return (activity_SabotageStartFire);
        }
        if (myCurrentActivity == 9)
        {
            return (activity_TapFuel);
        }
        if (myCurrentActivity == 24)
        {
            return (activity_TapPeople);
        }
        if (myCurrentActivity == 14)
        {
            return (activity_TapPower);
        }
        if (myCurrentActivity == 8)
        {
            return (activity_TapWater);
        }
        if (myCurrentActivity == 1)
        {
            return (activity_UnActive);
        }

        return ("Activity unsupported");
    }
// ========================================================================
// tableModel

    private AbstractTableModel tableModel;

    /**
     * Creates a new TableModel and then fills the panel fields it reads. The model holds no data
     * itself, so any model instance reflects whatever unitsArray, rowCount, columnCount and
     * columnNameArray currently hold.
     */
    private void tableModelSetup()
    {
        tableModel = new TableModel();
        tableModelUpdate();

    }

    /**
     * The order of these calls matters. tableModelSetup_UnitsArray sets the useColum flags that
     * tableModelSetup_ColumnNameArray reads, and the row count is taken from the freshly built
     * unitsArray.
     */
    private void tableModelUpdate()
    {
        tableModelSetup_UnitsArray();
        tableModelSetup_SetRowCount();
        tableModelSetup_ColumnNameArray();
    }
    // -------------------------------------------------------------
    // ROWS
    public int rowCount = 0;

    /**
     * rowCount stays fixed until the next tableModelUpdate, even though cell values are read from
     * the unit objects on every call.
     */
    private void tableModelSetup_SetRowCount()
    {
        rowCount = unitsArray.size();
    }
    //--------------------------
    // COLUMNS
    public int columnCount = 0;
    public ArrayList<String> columnNameArray;
    public int columnNr_IDName = -1;
    public int columnNr_Pos = -1;
    public int columnNr_Intention = -1;
    public int columnNr_Activity = -1;
    public int columnNr_Water = -1;
    public int columnNr_Fuel = -1;
    public int columnNr_People = -1;

    /**
     * The first four columns are always present, at fixed indexes 0 to 3. Water, fuel and people
     * are appended in that order when their flag is set, each taking the next free index, and an
     * absent column's number is -1. For example, with water and people on and fuel off,
     * columnNr_Water is 4, columnNr_People is 5, columnNr_Fuel is -1 and columnCount is 6.
     */
    private void tableModelSetup_ColumnNameArray()
    {
        columnNameArray = new ArrayList<String>();
        columnNameArray.add(columnName_IDName);
        columnNr_IDName = 0;
        //
        columnNameArray.add(columnName_Pos);
        columnNr_Pos = 1;
        //
        columnNameArray.add(columnName_Intention);
        columnNr_Intention = 2;
        //
        columnNameArray.add(columnName_Activity);
        columnNr_Activity = 3;
        columnCount = 4;
        if (useColumWater == true)
        {
            columnNameArray.add(columnName_Water);
            columnNr_Water = columnCount;
            columnCount++;
        } else
        {
            columnNr_Water = -1;
        }
        if (useColumFuel == true)
        {
            columnNameArray.add(columnName_Fuel);
            columnNr_Fuel = columnCount;
            columnCount++;
        } else
        {
            columnNr_Fuel = -1;
        }
        if (useColumPeople == true)
        {
            columnNameArray.add(columnName_People);
            columnNr_People = columnCount;
            columnCount++;
        } else
        {
            columnNr_People = -1;
        }
    }
    /**
     * Set by tableModelSetup_UnitsArray and reset to false at the start of every rebuild, so a
     * column disappears again once no listed unit qualifies for it.
     */
    public boolean useColumWater = false;
    public boolean useColumFuel = false;
    public boolean useColumPeople = false;
    // -------------------------------------------------------------
    // DATA

    public ArrayList<UnitData> unitsArray;

    /**
     * Rebuilds the unit list from all units in the session, keeping session order. With no role
     * (ID -1), a unit is listed when its getSendInfoToStringArray list is non-empty, and a water,
     * fuel or people column is enabled only when the session's matching module is on. With a role,
     * a unit is listed when it sends info to that role, and the three columns are enabled without
     * checking the modules.
     */
    private void tableModelSetup_UnitsArray()
    {
        useColumWater = false;
        useColumFuel = false;
        useColumPeople = false;

        // A new list is made on every rebuild, so row indexes found before it no longer apply and
        // must be looked up again through getRowFromUnitID.
        unitsArray = new ArrayList<UnitData>();

        if (systemObjects_SessionData.getRoleIDNr() == -1)
        {
            for (int i = 0; i < systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; i++)
            {
                    if(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getSendInfoToStringArray().size()>0)
                    {
                        unitsArray.add(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i]);
             
                        if(systemObjects_SessionData.getModuleData().useModuleWater == true)
                        {
                            // A unit qualifies for water when it is a water tank unit, or when its
                            // tank size and its countdown speed are both above 0. For example,
                            // size 100 with speed 0 does not qualify. One qualifying unit turns
                            // the column on for every row.
                            if(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getWaterTankUnit()==true || (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getWaterTankSize()>0 && systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getWaterLevelCountDownSpeed()>0))
                            {
                                useColumWater = true;
                            }
                        }
    
                        if(systemObjects_SessionData.getModuleData().useModuleFuel == true)
                        {
                            // The same rule applied to fuel: a fuel tank unit, or both tank size
                            // and countdown speed above 0.
                            if(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getFuelTankUnit()==true || (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getFuelTankSize()>0 && systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getFuelLevelCountDownSpeed()>0))
                            {
                                useColumFuel = true;
                            }
                        }
                        
                        if(systemObjects_SessionData.getModuleData().useModulePeople == true)
                        {
                            // A unit qualifies for people when it is a transport unit, or when its
                            // number of places and its enter/leave time are both above 0.
                            if(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPeopleTransportUnit()==true || (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPeopleTransportNrOfPlaces()>0 && systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPeopleTransportEnterLeaveTime()>0))
                            {
                                useColumPeople = true;
                            }
                        }
                    }
            }
        } else
        {
            for (int i = 0; i < systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession().length; i++)
            {
                // A role sees only the units that send info to that role ID. The qualification
                // tests below match the no-role branch, minus the module checks.
                if (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getIsUnitSendingInfoToThisRole(systemObjects_SessionData.getRoleIDNr()) == true)
                {
                    unitsArray.add(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i]);
                    
                        if(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getWaterTankUnit()==true || (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getWaterTankSize()>0 && systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getWaterLevelCountDownSpeed()>0))
                        {
                            useColumWater = true;
                        }
                    

                        if(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getFuelTankUnit()==true || (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getFuelTankSize()>0 && systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getFuelLevelCountDownSpeed()>0))
                        {
                            useColumFuel = true;
                        }
                   

                        if(systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPeopleTransportUnit()==true || (systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPeopleTransportNrOfPlaces()>0 && systemObjects_SessionData.getUnitDataStorage().getAllUnitsInTheSession()[i].getPeopleTransportEnterLeaveTime()>0))
                        {
                            useColumPeople = true;
                        }
                    
                    
                }
            }
        }
    }

    /**
     * Validates and then invalidates the table. It does not change the model's rows or columns,
     * which only tableModelUpdate or layoutUpdate rebuild.
     */
    public void updateTable()
    {
        table.validate();
        table.invalidate();
    }

    /**
     * An inner class that reads the enclosing panel's fields directly. Counts and headers come
     * from the last rebuild, while cell values are read from each UnitData on every call.
     * Positions, activities and levels therefore follow the unit objects, but the set of rows and
     * columns stays fixed until the next rebuild.
     */
    class TableModel extends AbstractTableModel
    {

        public ArrayList<String> posStArray;

        public TableModel()
        {
            super();
        }

        //-------------------
        // COLUMN
        @Override
        public int getColumnCount()
        {
            return (columnCount);
        }

        @Override
        public String getColumnName(int col)
        {
            // Header text comes from columnNameArray, so a changed columnName_ field shows only
            // after the header list is rebuilt.
            return (columnNameArray.get(col));
        }
        // -------------------
        // ROW

        @Override
        public int getRowCount()
        {
            return (rowCount);
        }

        @Override
        public Object getValueAt(int row, int col)
        {
            // return an Object that represents the value of the cell
            // at row, col

            if (col == 0)
            {
                return (unitsArray.get(row).getIDName());
            } else if (col == 1)
            {
                return (getPointText(unitsArray.get(row).getPos()));
            } else if (col == 2)
            {
                // Goto is blank while the intention equals the current position. In numeric mode,
                // a unit at (4, 9) with intention (4, 9) shows "", and one with intention (6, 9)
                // shows "6, 9".
                if (unitsArray.get(row).getPos().x == unitsArray.get(row).getIntention().x && unitsArray.get(row).getPos().y == unitsArray.get(row).getIntention().y)
                {
                    return ("");
                } else
                {
                    return (getPointText(unitsArray.get(row).getIntention()));
                }
            } else if (col == 3)
            {
                return (getActivityText(unitsArray.get(row).getActivity()));
            } else if (columnNameArray.get(col).equalsIgnoreCase(columnName_Water) == true)
            {
                // Columns from index 4 on are matched by header text ignoring case, because their
                // index depends on which flags were set. If two optional headers were equal
                // ignoring case, the earlier branch would answer for both, checking water first
                // and then fuel. A unit that fails the same rule used to enable the column gets a
                // blank cell.
                if (unitsArray.get(row).getWaterTankUnit() == true || (unitsArray.get(row).getWaterTankSize() > 0 && unitsArray.get(row).getWaterLevelCountDownSpeed() > 0))
                {
                    return (unitsArray.get(row).getWaterLevel());
                } else
                {
                    return ("");
                }
            } else if (columnNameArray.get(col).equalsIgnoreCase(columnName_Fuel) == true)
            {
                if (unitsArray.get(row).getFuelTankUnit() == true || (unitsArray.get(row).getFuelTankSize() > 0 && unitsArray.get(row).getFuelLevelCountDownSpeed() > 0))
                {
                    return (unitsArray.get(row).getFuelLevel());
                } else
                {
                    return ("");
                }
            } else if (columnNameArray.get(col).equalsIgnoreCase(columnName_People) == true)
            {
                if (unitsArray.get(row).getPeopleTransportUnit() == true || (unitsArray.get(row).getPeopleTransportNrOfPlaces() > 0 && unitsArray.get(row).getPeopleTransportEnterLeaveTime() > 0))
                {
                    return (unitsArray.get(row).getPeopleTransportNrOfPeople());
                } else
                {
                    return ("");
                }
            }

            // Returned for a column whose header matches none of the optional column names.
            return ("");
        }

        @Override
        public Class getColumnClass(int c)
        {
            // The column class is taken from row 0's value, so it follows what the first listed
            // unit returns for that column. For example, if the first unit does not qualify for
            // water, the water column's class is String.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col)
        {
            // Every cell is read-only, so the table never starts an editor.
            return (false);
        }

        @Override
        public void setValueAt(Object value, int row, int col)
        {
        }

        private void printDebugData()
        {
            int numRows = getRowCount();
            int numCols = getColumnCount();
            for (int i = 0; i < numRows; i++)
            {
                System.out.print("    row " + i + ":");

                for (int j = 0; j < numCols; j++)
                {
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

    public void setUnitPosSt(int unitIDNr, String pointSt)
    {
        int row = getRowForUnit(unitIDNr);
        if (row > -1)
        {

            tableModel.setValueAt(pointSt, row, columnNr_Pos);
        }
    }

    /**
     * Returns the Pos cell text, built by getPointText from the unit's current position, or ""
     * when the unit is not listed.
     */
    public String getUnitPos(int unitIDNr)
    {
        int row = getRowForUnit(unitIDNr);
        if (row > -1)
        {
            return ((String) tableModel.getValueAt(row, columnNr_Pos));
        }
        return ("");
    }

    public void setUnitIntention(int unitIDNr, String pointSt)
    {
        int row = getRowForUnit(unitIDNr);
        if (row > -1)
        {
            tableModel.setValueAt(pointSt, row, columnNr_Intention);
        }
    }

    /**
     * Returns the Goto cell text, which is "" both when the unit is not listed and when its
     * intention equals its position.
     */
    public String getUnitIntention(int unitIDNr)
    {
        int row = getRowForUnit(unitIDNr);
        if (row > -1)
        {

            return ((String) tableModel.getValueAt(row, columnNr_Intention));
        }
        return ("");
    }

    /**
     * The same search as getRowFromUnitID: the first index in unitsArray with the given ID, or -1
     * when there is none.
     */
    private int getRowForUnit(int unitIDNr)
    {
        for (int i = 0; i < unitsArray.size(); i++)
        {

            if (unitsArray.get(i).getIDNr() == unitIDNr)
            {
                return (i);
            }
        }
        return (-1);
    }
}
