/*
 * Shows a table of units in a titled, scrollable panel. The columns, rows, unit IDs and column
 * widths all come from a UnitInfoDisplayOutlineStorage, and the column headings are translated
 * through the language config. The caller sets the environment, managers and session data first,
 * then the storage, which receives the environment and managers, then calls doInit to read the
 * panel label and build the table. Only after that may setListSelectionListener, setSelection or
 * getRowFromUnitID be used, because they read the table and the unit ID vector that layoutMake
 * creates. getUnitInfoDisplayDetailToUse indexes the storage's row vector directly with a table
 * row number. dispose and finalize both go through layoutDelete, which hides the panel and clears
 * the table field, after which the table-dependent methods can no longer be used.
 */
package weldelor.client.ui.unit.unitInfoDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.role.RoleData;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.UnitData;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayOutlineStorage;
import weldelor.tools.ui.process.ProcessInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.ImageObserver;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.w3c.dom.Element;

/**
 * The panel's working state is a set of values read from the layout config plus three things built
 * together in layoutMake: the JTable, its model and the unit ID vector. Every public method that
 * touches the table relies on layoutMake having completed successfully.
 */
public class UnitInfoDisplayOutlinePanel extends JPanel implements ImageObserver
{
    // system objects, references to objects
    private Environment systemObjects_Env;
    /**
     * Supplies the session config tool and the 2D UI colours. It must be set before
     * setUnitInfoDisplayOutlineStorage, which passes this reference to the storage, and before
     * doInit, which reads it throughout layoutMake.
     */
    private Managers systemObjects_Mgrs;
    /**
     * Read only by parseUIConfig to decide whose layout configuration applies: the role number,
     * the replay flag and the manager data all come from here. If it is null, layoutMake throws
     * NullPointerException, and doInit catches and logs it.
     */
    private SessionData systemObjects_SessionData;
   
    // methods to set system objects
    public void systemObjects_SetEnv( Environment env ) { systemObjects_Env = env; }
    /**
     * These setters only store references. setUnitInfoDisplayOutlineStorage copies the environment
     * and managers at the moment it is called, so setting them again afterwards does not reach the
     * storage.
     */
    public void systemObjects_SetManagers( Managers mgrs ) { systemObjects_Mgrs = mgrs; }
    public void systemObjects_SetSessionData( SessionData sessionData ) { systemObjects_SessionData = sessionData; }
   
    // map stuff
    private int zeroCornerPos = 0;
    public void setZeroCornerPos( int newValue ) { zeroCornerPos = newValue; }
    public int getZeroCornerPos() { return zeroCornerPos; }
   
    private Dimension mapSize = new Dimension( 0, 0 );
    private int mapSizeY = 0;

    // unitInfoDisplayOutlineStorage
    private UnitInfoDisplayOutlineStorage unitInfoDisplayOutlineStorage;
   
    // list selection listener
    private ListSelectionListener listSelectionListener;
   
    // columnUnitID vector
    private Vector columnUnitID;
         
    // mapSize
    public void setMapSize( Dimension argMapSize )
    {
        // The Dimension object itself is kept, not a copy, so later changes the caller makes to it
        // show through getMapSize. mapSizeY, by contrast, holds the height as an int taken at the
        // time of this call and does not follow later changes.
        mapSize = argMapSize;
        mapSizeY = argMapSize.height;
    }
   
    public Dimension getMapSize() { return mapSize; }
   
    // unitInfoDisplayOutlineStorage
    public void setUnitInfoDisplayOutlineStorage( UnitInfoDisplayOutlineStorage argUnitInfoDisplayOutlineStorage )
    {
        // The storage reference is kept and then given this panel's environment and managers, so
        // those two setters have to run first. A null argument replaces the field and then throws
        // NullPointerException on the next line. The storage must be set before doInit, because
        // layoutMake reads its row, column, unit ID and column width vectors.
        unitInfoDisplayOutlineStorage = argUnitInfoDisplayOutlineStorage;
        unitInfoDisplayOutlineStorage.systemObjects_SetEnv( systemObjects_Env );
        unitInfoDisplayOutlineStorage.systemObjects_SetManagers( systemObjects_Mgrs );
    }
   
    // unitInfoDisplayOutlineStorage
    public UnitInfoDisplayOutlineStorage getUnitInfoDisplayOutlineStorage() { return unitInfoDisplayOutlineStorage; }
   
    // ListSelectionListener
    public void setListSelectionListener( ListSelectionListener l )
    {
        // The listener is both remembered and registered on the current table's selection model.
        // Registration needs doInit to have built the table: before that, or after layoutDelete,
        // infoTable is null and this call throws NullPointerException. Calling it twice adds the
        // second listener without removing the first, so both are notified.
        listSelectionListener = l;
            
        // Because layoutMake builds a new JTable each time it runs, a listener registered here
        // stays on the old table's selection model if layoutMake is run again.
        ListSelectionModel rowSM = infoTable.getSelectionModel();
        rowSM.addListSelectionListener(l);
    }
   
    // ListSelectionListener
    private ListSelectionListener getListSelectionListener() { return listSelectionListener; }
   
    // set selection
    public void setSelection( UnitData unitData )
    {
        // Selects the row of the unit's ID name in column 0 and clears any earlier selection,
        // because both toggle and extend are false. JTable's autoscrolls is on by default, so the
        // row is also scrolled into view. An unknown ID resolves to row 0, so the first unit is
        // selected rather than none. If the selection changes, the registered listener fires just
        // as it would for a mouse click.
        infoTable.changeSelection( getRowFromUnitID(unitData.getIDName()), 0, false, false);
    }
   
    // get row from unitID
    public int getRowFromUnitID( String unitID )
    {
        // Performs a linear scan of the unit ID vector built in layoutMake, treating index i as
        // table row i. Matching ignores case and the first hit wins, so duplicate IDs always
        // resolve to the earlier row. Example: with IDs ["Truck1", "Heli2"], "heli2" gives 1. A
        // null unitID never matches and falls through to the final return. Before layoutMake has
        // run, the vector is null and this loop throws NullPointerException.
        for (int i=0; i<columnUnitID.size(); i++)
        {
            if (((String)columnUnitID.elementAt(i)).equalsIgnoreCase( unitID ))
            {
                return i;
            }
        }
       
        // A miss returns 0, the same value as a match in the first row, so a caller cannot tell
        // the two apart. With IDs ["Truck1", "Heli2"], "Boat" also gives 0. An empty ID vector
        // returns 0 as well.
        return 0;
    } 
   
    //
    // do init
    //
    public void doInit()
    {
        // The order matters: the label read by parsePanelLabelSt is used by layoutMake in the
        // scroll pane's title. Any exception in either step is printed and logged as a warning,
        // and doInit then returns normally. A failed build therefore leaves the panel with
        // whatever layoutMake had completed before the failure, possibly with no table at all.
        try
        {
            // parse
            parsePanelLabelSt( systemObjects_Env.getUIEnv().getConfigUIHT() );
           
            // layout
            layoutMake();
        }
        catch (Exception e)
        {
            // Both outputs are kept because the log receives only the exception's toString,
            // without the stack trace that shows where the failure happened.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning( "Error: " + e.toString() );
        }
    }

    // unit info display session control panel properties
    private String panelLabelSt = "";
    /**
     * Position and size come from the "Pos" and "Size" values of the "UnitInfoOutline" element
     * once layoutMake has run parseUIConfig. Before that, the getters return (-1,-1) and 0 by 0.
     * The panel only exposes these values through the getters and does not set its own bounds from
     * them.
     */
    private Point panelPos = new Point(-1,-1);
    public Point getPanelPos() { return panelPos; }
    private Dimension panelSize = new Dimension( 0, 0 );
    public Dimension getPanelSize() { return panelSize; }
    private boolean borderVisible = true;
    private boolean panelBorderVisible = true;
    public boolean getPanelBorderVisible() { return panelBorderVisible; }
    
    //
    // parse config UI again, only the session config variables
    //
    private void parseUIConfig()
    {
        // get panel label
        panelLabelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PanelLabel" );
        
        // The role branch is checked first, so a role number above -1 selects that role's layout
        // name and layout element even when replay is also set. Without a role, replay uses the
        // fixed names "ReplayConfig" and "SimulationMapLayout" with the manager's replay layout
        // element. Otherwise the manager's "SessionControlLayout" applies. If getRoleWithIDNr
        // returns null for the number, reading idName throws NullPointerException, which doInit
        // catches.
        if (systemObjects_SessionData.getRoleIDNr() > -1 )
        {
            // get role data
            RoleData roleData = systemObjects_SessionData.getRoleDataStorage().getRoleWithIDNr( systemObjects_SessionData.getRoleIDNr() );
        
            // parse UI
            parseUIConfig( roleData.idName, roleData.getUserInterfaceLayoutName(), roleData.getUserInterfaceLayoutConfigElement() );
        }
        else if (systemObjects_SessionData.replay)
        {
            // parse UI
            parseUIConfig( "ReplayConfig", "SimulationMapLayout", systemObjects_SessionData.getManagerData().getManagerReplayUILayoutConfigElement() );
        }
        else
        {
            // parse UI
            parseUIConfig( "ManagerConfig", "SessionControlLayout", systemObjects_SessionData.getManagerData().getManagerInterfaceLayoutConfigElement() );
        }        
    }

    //
    // parse config UI again, only the session config variables
    //
    private void parseUIConfig( String roleName, String userInterfaceLayoutName, Element userInterfaceLayoutConfigElement )
    {
        // panelVisible
        systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                    roleName,
                    userInterfaceLayoutName,
                    userInterfaceLayoutConfigElement,
                    "UnitInfoOutline",
                    "Visible",
                    true );
    
        // borderVisible
        borderVisible = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueBoolean(
                    roleName,
                    userInterfaceLayoutName,
                    userInterfaceLayoutConfigElement,
                    "UnitInfoOutline",
                    "BorderVisible",
                    true );

        // position
        panelPos = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValuePoint(
                    roleName,
                    userInterfaceLayoutName,
                    userInterfaceLayoutConfigElement,
                    "UnitInfoOutline",
                    "Pos",
                    true );
    
        // size
        panelSize = systemObjects_Mgrs.getSessionConfigTool().getUILayoutValueDimension(
                    roleName,
                    userInterfaceLayoutName,
                    userInterfaceLayoutConfigElement,
                    "UnitInfoOutline",
                    "Size",
                    true );
    }

    // outline panel label
    private String outlinePanelLabelSt = "";
    //
    // parse panel label String
    //
    private void parsePanelLabelSt( Hashtable configUIHT )
    {
        // outlinePanelLabelSt
        try {
            // Hashtable.get returns null for a missing key, and the cast lets null through. In
            // that case outlinePanelLabelSt becomes null without any log entry, and string
            // concatenation later renders the title as " null ". Only a null table
            // (NullPointerException) or a non-String value (ClassCastException) reaches the catch.
            outlinePanelLabelSt = (String)configUIHT.get("weldelor.client.ui.unit.ui.UnitInfoOutlinePanel-PanelLabel");
        }
        catch (Exception e) {
            // When the catch runs, the label keeps its previous value, which is the empty string
            // on a first run, so the titled border still gets built.
            e.printStackTrace();
            systemObjects_Env.getErrorLog().warning( "Unable to get variable 'weldelor.client.ui.unit.ui.UnitInfoOutlinePanel-PanelLabel' in user interface config file." );
        }
    }    
    
    // selected Object
    private Object selectedTableColumn = null;

    //
    // make the layout
    //
    protected void layoutMake()
    {
        // parse UI
        parseUIConfig(); 
        
        // create main panel border
        Border blackline = BorderFactory.createEmptyBorder(0,0,0,0);
        Border etchedBorder;
        // Without a look-and-feel, the lowered bevel uses the 2D UI's highlight and shadow
        // colours. With one, Swing derives the bevel colours from the component's background.
        // Either bevel is then wrapped in a zero-width empty outer border, so the compound
        // border's size is just the bevel's.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            etchedBorder = BorderFactory.createBevelBorder( javax.swing.border.BevelBorder.LOWERED, systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackgroundHighlight, systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackgroundShadow );
        }
        else
        {
            etchedBorder = BorderFactory.createBevelBorder( javax.swing.border.BevelBorder.LOWERED );
        }
        CompoundBorder mainPanelBorder = BorderFactory.createCompoundBorder(blackline, etchedBorder);

        // create column data vector
        Vector columnData = new Vector();
        Vector columnNames = new Vector();
        // columnUnitID is reset to an empty vector before the storage check. If the storage then
        // has no rows or columns, getRowFromUnitID sees no IDs rather than the IDs from an earlier
        // build.
        columnUnitID = new Vector();

        // A table is built only if both the row and the column vectors are present. If either is
        // null, no new JTable is made. On a first run infoTable is still null, so the styling
        // calls below throw NullPointerException and doInit logs it. On a later run the previous
        // table is styled and shown again.
        if ((unitInfoDisplayOutlineStorage.getUnitInfoDisplayOutlineRowVector() != null) && (unitInfoDisplayOutlineStorage.getUnitInfoDisplayOutlineColVector() != null))
        {
            // The data, header and unit ID vectors are expected to line up. columnData holds one
            // vector per table row, and getRowFromUnitID treats entry i of columnUnitID as table
            // row i. If the storage delivers them in different orders, selecting a unit highlights
            // the wrong row.
            columnData = unitInfoDisplayOutlineStorage.createAndConstructColumnDataVector();
            columnNames = unitInfoDisplayOutlineStorage.createAndConstructColumnNameVector();
            columnUnitID = unitInfoDisplayOutlineStorage.createAndConstructUnitIDVector();

            // change names of Columns
            columnNames = recreateColumnNamesVector( columnNames );

            // create new table
            infoTable = new JTable( columnData, columnNames );
            // JTable(Vector, Vector) builds a DefaultTableModel over these vectors, and the model
            // is kept for getInfoTableModel. The headings have already been translated by
            // recreateColumnNamesVector. An unrecognized heading produces no entry, so the table
            // then has fewer columns than the storage declared, and DefaultTableModel cuts each
            // row to that column count. The column widths are applied right after, and they need
            // that final column count.
            infoTableModel = infoTable.getModel();

            // set column width
            setColumnWidth( unitInfoDisplayOutlineStorage.getColumnWidthVector() );
        }

        // All colour and font settings are applied only when no look-and-feel is in use; otherwise
        // the table keeps the look-and-feel's defaults. The selection colours come from the global
        // UI environment, while the plain background and foreground come from the 2D UI manager.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            // background color
            infoTable.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );

            // foreground color
            infoTable.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );

            // selection color
            infoTable.setSelectionBackground( systemObjects_Env.getUIEnv().globalColorListSelectedBackground );
            infoTable.setSelectionForeground( systemObjects_Env.getUIEnv().globalColorListSelectedForeground );

            // set font
            infoTable.setFont( systemObjects_Env.getUIEnv().globalFont );
        }

        // drag enabled
        infoTable.setDragEnabled( true );

        // auto resize mode
        infoTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

        // horizontal lines
        infoTable.setShowHorizontalLines(false);

        // vertical lines
        infoTable.setShowVerticalLines(false);

        // The header follows the same rule. Its colours and font are set here, but the custom
        // renderer installed at the end of layoutMake supplies each header cell's component. In
        // the non-look-and-feel case, that renderer sets the background and foreground again for
        // each cell.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            // background color
            infoTable.getTableHeader().setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );

            // foreground color
            infoTable.getTableHeader().setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );

            // set font
            infoTable.getTableHeader().setFont( systemObjects_Env.getUIEnv().globalFont );
        }

        // border
        infoTable.getTableHeader().setBorder(blackline);

        // set enabled
        infoTable.setEnabled(true);

        // set visible
        infoTable.setVisible(true);

        // set focusable
        infoTable.setFocusable(false);

        // set selection mode
        infoTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

        // scrollPane
        JScrollPane infoTableScrollPane = new JScrollPane(infoTable);
        // AUTO_RESIZE_OFF was set above, so columns keep their configured widths. The horizontal
        // bar therefore appears whenever the widths add up to more than the viewport: for example,
        // widths 80, 120 and 200 give 400 pixels in a 300-pixel viewport. The vertical bar appears
        // once the rows are taller than the view.
        infoTableScrollPane.setVerticalScrollBarPolicy(  javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED   );
        infoTableScrollPane.setHorizontalScrollBarPolicy(  javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED   );
        // The viewport also gets the background colour because, by default, the table does not
        // fill the viewport's height. When there are fewer rows than fit in the view, the
        // viewport's own background shows below the last row.
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            infoTableScrollPane.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );
            infoTableScrollPane.getViewport().setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );
            infoTableScrollPane.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );                            
        }
        // The titled border set in the next statement replaces this one. What the scroll pane
        // shows is therefore the titled border with its 1, 2, 2, 2 inner padding.
        infoTableScrollPane.setBorder(mainPanelBorder);

        // set border and title
        infoTableScrollPane.setBorder(javax.swing.BorderFactory.createCompoundBorder( javax.swing.BorderFactory.createTitledBorder( " " + outlinePanelLabelSt + " " ), javax.swing.BorderFactory.createEmptyBorder(1, 2, 2, 2)));

        // set layout
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

        // set color
        if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
        {
            // background color
            setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground );

            // foreground color
            setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground );
        }
        
        // add
        add(infoTableScrollPane);
        
        // get JTableHeader
        JTableHeader header = infoTable.getTableHeader();

        // get TableCellRenderer
        final TableCellRenderer defaultRenderer = infoTable.getTableHeader().getDefaultRenderer();

        // set TableCellRenderer
        header.setDefaultRenderer( new TableCellRenderer()
        {    
            // Reassigned on every call, so it holds only the component most recently returned by
            // the delegate renderer.
            private JLabel lbl;

            // Wraps the look-and-feel's default header renderer: each call delegates to it and
            // then adjusts the returned label. The cast requires that renderer to return a JLabel;
            // otherwise painting the header throws ClassCastException. The delegate may hand back
            // one shared component for all cells, so border and alignment are set again in both
            // branches on every call rather than relying on earlier calls.
            public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
            {
                // This is an identity comparison with selectedTableColumn, so only the very object
                // passed as the header value matches, not an equal string. A match gets a 1-pixel
                // red line inside a 1-pixel empty margin, 2 pixels per side. Every other header
                // gets 4, 2, 4, 2 padding, so a highlighted header has 4 pixels of vertical inset
                // against 8 for the others.
                if (selectedTableColumn == value)
                {
                    // The delegate is asked for the selected and focused appearance, so the
                    // look-and-feel's own styling for that state applies before the red line
                    // border is added.
                    lbl = (JLabel) defaultRenderer.getTableCellRendererComponent(table, value, true, true, row, column );
                    lbl.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createEmptyBorder(1,1,1,1), BorderFactory.createLineBorder( Color.red, 1) ) );
                    lbl.setHorizontalAlignment( JLabel.LEFT );
                    lbl.setBackground( lbl.getBackground() );
                }
                else
                {
                    lbl = (JLabel) defaultRenderer.getTableCellRendererComponent(table, value, false, false, row, column );
                    lbl.setBorder( BorderFactory.createEmptyBorder(4,2,4,2) );
                    lbl.setHorizontalAlignment( JLabel.LEFT );
                    // Only the unhighlighted headers receive the table-head background, and only
                    // outside look-and-feel mode. A highlighted header keeps the background the
                    // delegate returned.
                    if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                    {
                        lbl.setBackground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadBackground );
                    }
                }

                //
                // header foreground color
                //
                if (column == 0)
                {
                    // Column 0 and the other columns both receive the table-head foreground, and
                    // only outside look-and-feel mode. With a look-and-feel, the delegate's
                    // foreground stays on every header.
                    if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                    {
                        lbl.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadForeground );
                    }
                }
                else
                {
                    if (systemObjects_Env.getUIEnv().getUseLookAndFeel() == false)
                    {
                        lbl.setForeground( systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadForeground );
                    }
                }

                // The returned label is the delegate's component, so the border, alignment and
                // colours set here stay on it until the next call adjusts it again.
                return lbl;
            }
        } );
    }
        
    //
    // delete layout
    //
    public void layoutDelete()
    {
        // set visible false
        setVisible( false );

        // delete objects
        this.infoTable = null;
    }        

    //
    // layout update
    //
    private void layoutUpdate()
    {
        // validate
        validate();
        
        // invalidate
        invalidate();
    }

    //
    // setColumnWidth
    //
    private void setColumnWidth( Vector vector )
    {
        // TableColumn
        TableColumn column = null;
        
        // set width of columns
        for (int i=0; i < vector.size(); i++)
        {
            // Entry i of the width vector sets column i's preferred and minimum width, so a column
            // can be widened by dragging but never narrowed below its configured value. Example:
            // ["80", "120"] makes column 0 80 pixels and column 1 120 pixels wide. The vector must
            // not have more entries than the table has columns, or getColumn throws
            // ArrayIndexOutOfBoundsException. With fewer entries, the remaining columns keep
            // JTable's default width.
            column = infoTable.getColumnModel().getColumn(i);
            // Each entry is read through toString and parsed as an int, so both the string "80"
            // and the Integer 80 work. A non-numeric entry throws NumberFormatException and aborts
            // layoutMake before the styling. The preferred width is set first, while the minimum
            // is still the default 15, so it takes effect; setting the minimum next then fixes the
            // floor at the same value.
            column.setPreferredWidth(  (new Integer(vector.elementAt(i).toString())).intValue() );
            column .setMinWidth( (new Integer(vector.elementAt(i).toString())).intValue() );
        }
    }

    //
    // setSize
    //
    private void setSize( Vector vector )
    {
        // TableColumn
        TableColumn column = null;
        
        // set width of columns
        for (int i=0; i < vector.size(); i++)
        {
            // Uses the same loop and rules as setColumnWidth: entry i becomes column i's preferred
            // and minimum width. Because it takes a Vector, it adds an overload alongside
            // Component's setSize methods rather than replacing them.
            column = infoTable.getColumnModel().getColumn(i);
            column.setPreferredWidth(  (new Integer(vector.elementAt(i).toString())).intValue() );
            column .setMinWidth( (new Integer(vector.elementAt(i).toString())).intValue() );
        }
    }

    //
    // paint component for this panel
    //
    public void paintComponent(Graphics g)
    {
        // super
        super.paintComponent(g);
                                
        // layout update
        layoutUpdate();        
    }
    
    boolean firstDraw = true;

    /**
     * A new table is created by each successful layoutMake, and layoutDelete sets this field to
     * null. Every method that touches the table dereferences it without a null check, so they are
     * usable only between doInit and dispose. Clearing the field does not remove the table from
     * the scroll pane, which still holds it.
     */
    private JTable infoTable;
    /**
     * Taken from infoTable when the table is created, so it refers to the model of the table built
     * by the latest successful layoutMake. layoutDelete leaves this field set.
     */
    private TableModel infoTableModel;

    public void propertyChange(PropertyChangeEvent e)
    {
    }

    //
    // recreateColumnNamesVector
    //
    public Vector recreateColumnNamesVector( Vector columnNamesVector )
    {
        // new Vector
        Vector vector = new Vector();

        // configUIElement
        for (int i=0; i<columnNamesVector.size(); i++)
        {
            // Translates each configured column key into the heading shown in the table, keeping
            // the input order. Keys are matched ignoring case. Each known key is looked up as a
            // language string under this class's name or, for the last five keys, under the detail
            // panel's name. Example: ["IdName", "ammoAmount", "Foo"] yields two entries, the
            // IDName and AmmunitionAmount labels, and "Foo" is reported as an error.
            if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "IDNAME" ))
            {
                // IDName
                String idNameSt = "";
                // If the lookup fails, the error is logged as severe and the heading becomes an
                // empty string. The column is still created and stays aligned with its data, only
                // without a title. The unknown-key branch at the end behaves differently: it
                // appends nothing.
                try {
                    idNameSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "IDName" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-IDName' in language config file." );
                }
                
                // add string
                vector.add( idNameSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "POS" ))
            {
                // Pos
                String posSt = "";
                try {
                    posSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Pos" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-Pos' in language config file." );
                }
                
                // add string
                vector.add( posSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "INTENTION" ))
            {
                // Intention
                String intentionSt = "";
                try {
                    intentionSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Intention" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-Intention' in language config file." );
                }
                
                // add string
                vector.add( intentionSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "ACTIVITY" ))
            {
                // Activity
                String activitySt = "";
                try {
                    activitySt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Activity" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-Activity' in language config file." );
                }
                
                // add string
                vector.add( activitySt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "COMMANDQUEUE" ))
            {
                // CommandQueue
                String queueSt = "";
                try {
                    queueSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "CommandQueue" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-CommandQueue' in language config file." );
                }
                
                // add string
                vector.add( queueSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "COMMANDDELAYTIME" ))
            {
                // CommandDelayTime
                String delayTimeSt = "";
                try {
                    delayTimeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "CommandDelayTime" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-CommandDelayTime' in language config file." );
                }
                
                // add string
                vector.add( delayTimeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "LONGNAME" ))
            {
                // LongName
                String longNameSt = "";
                try {
                    longNameSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "LongName" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-LongName' in language config file." );
                }
                
                // add string
                vector.add( longNameSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "TYPE" ))
            {
                // Type
                String typeSt = "";
                try {
                    typeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "Type" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-Type' in language config file." );
                }
                
                // add string
                vector.add( typeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "SENDINFOTO" ))
            {
                // SendInfoTo
                String sendInfoToSt = "";
                try {
                    sendInfoToSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "SendInfoTo" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SendInfoTo' in language config file." );
                }
                
                // add string
                vector.add( sendInfoToSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "FUELLEVEL" ))
            {
                // FuelLevel
                String fuelLevelSt = "";
                // FUELLEVEL is tested before FUELLEVELCOUNTDOWNSPEED, but equalsIgnoreCase
                // compares whole strings, so keys that share a prefix can never catch each other
                // and the order of these tests does not decide the match.
                try {
                    fuelLevelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "FuelLevel" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FuelLevel' in language config file." );
                }
                
                // add string
                vector.add( fuelLevelSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "FUELLEVELCOUNTDOWNSPEED" ))
            {
                // FuelLevelCountDownSpeed
                String fuelLevelCountDownSpeedSt = "";
                try {
                    fuelLevelCountDownSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "FuelLevelCountDownSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FuelLevelCountDownSpeed' in language config file." );
                }
                
                // add string
                vector.add( fuelLevelCountDownSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "FUELREFILLSPEED" ))
            {
                // FuelRefillSpeed
                String fuelRefillSpeedSt = "";
                try {
                    fuelRefillSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "FuelRefillSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FuelRefillSpeed' in language config file." );
                }
                
                // add string
                vector.add( fuelRefillSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "FUELTANKSIZE" ))
            {
                // FuelTankSize
                String fuelTankSizeSt = "";
                try {
                    fuelTankSizeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "FuelTankSize" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FuelTankSize' in language config file." );
                }
                
                // add string
                vector.add( fuelTankSizeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "POWERLEVEL" ))
            {
                // PowerLevel
                String powerLevelSt = "";
                try {
                    powerLevelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PowerLevel" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PowerLevel' in language config file." );
                }
                
                // add string
                vector.add( powerLevelSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "POWERCOUNTDOWNSPEED" ))
            {
                // PowerCountDownSpeed
                String powerCountDownSpeedSt = "";
                try {
                    powerCountDownSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PowerCountDownSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PowerCountDownSpeed' in language config file." );
                }
                
                // add string
                vector.add( powerCountDownSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "POWERREFILLSPEED" ))
            {
                // PowerRefillSpeed
                String powerRefillSpeedSt = "";
                try {
                    powerRefillSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PowerRefillSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PowerRefillSpeed' in language config file." );
                }
                
                // add string
                vector.add( powerRefillSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "POWERDRAINSPEED" ))
            {
                // PowerDrainSpeed
                String powerDrainSpeedSt = "";
                try {
                    powerDrainSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PowerDrainSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PowerDrainSpeed' in language config file." );
                }
                
                // add string
                vector.add( powerDrainSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "POWERTANKSIZE" ))
            {
                // PowerTankSize
                String powerTankSizeSt = "";
                try {
                    powerTankSizeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PowerTankSize" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PowerTankSize' in language config file." );
                }
                
                // add string
                vector.add( powerTankSizeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AIDLEVEL" ))
            {
                // AidLevel
                String aidLevelSt = "";
                try {
                    aidLevelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AidLevel" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AidLevel' in language config file." );
                }
                
                // add string
                vector.add( aidLevelSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AIDCOUNTDOWNSPEED" ))
            {
                // AidCountDownSpeed
                String aidCountDownSpeedSt = "";
                try {
                    aidCountDownSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AidCountDownSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AidCountDownSpeed' in language config file." );
                }
                
                // add string
                vector.add( aidCountDownSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AIDREFILLSPEED" ))
            {
                // AidRefillSpeed
                String aidRefillSpeedSt = "";
                try {
                    aidRefillSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AidRefillSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AidRefillSpeed' in language config file." );
                }
                
                // add string
                vector.add( aidRefillSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AIDDRAINSPEED" ))
            {
                // AidDrainSpeed
                String aidDrainSpeedSt = "";
                try {
                    aidDrainSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AidDrainSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AidDrainSpeed' in language config file." );
                }
                
                // add string
                vector.add( aidDrainSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AIDTANKSIZE" ))
            {
                // AidTankSize
                String aidTankSizeSt = "";
                try {
                    aidTankSizeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AidTankSize" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AidTankSize' in language config file." );
                }
                
                // add string
                vector.add( aidTankSizeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AMMOAMOUNT" ))
            {
                // AmmunitionAmount
                String ammunitionAmountSt = "";
                // Here the config key uses the short AMMO prefix while the language property is
                // spelled out as AmmunitionAmount. The same applies to the other four AMMO keys
                // below, so a language file must use the Ammunition names.
                try {
                    ammunitionAmountSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AmmunitionAmount" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AmmunitionAmount' in language config file." );
                }
                
                // add string
                vector.add( ammunitionAmountSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AMMOCOUNTDOWNSPEED" ))
            {
                // AmmunitionCountDownSpeed
                String ammunitionCountDownSpeedSt = "";
                try {
                    ammunitionCountDownSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AmmunitionCountDownSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AmmunitionCountDownSpeed' in language config file." );
                }
                
                // add string
                vector.add( ammunitionCountDownSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AMMOREFILLSPEED" ))
            {
                // AmmunitionRefillSpeed
                String ammunitionRefillSpeedSt = "";
                try {
                    ammunitionRefillSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AmmunitionRefillSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AmmunitionRefillSpeed' in language config file." );
                }
                
                // add string
                vector.add( ammunitionRefillSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AMMODRAINSPEED" ))
            {
                // AmmunitionDrainSpeed
                String ammunitionDrainSpeedSt = "";
                try {
                    ammunitionDrainSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AmmunitionDrainSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AmmunitionDrainSpeed' in language config file." );
                }
                
                // add string
                vector.add( ammunitionDrainSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "AMMOBAGSIZE" ))
            {
                // AmmunitionBagSize
                String ammunitionBagSizeSt = "";
                try {
                    ammunitionBagSizeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "AmmunitionBagSize" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AmmunitionBagSize' in language config file." );
                }
                
                // add string
                vector.add( ammunitionBagSizeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "SANDBAGLEVEL" ))
            {
                // SandbagLevel
                String sandbagLevelSt = "";
                try {
                    sandbagLevelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "SandbagLevel" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SandbagLevel' in language config file." );
                }
                
                // add string
                vector.add( sandbagLevelSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "SANDBAGCOUNTDOWNSPEED" ))
            {
                // SandbagCountDownSpeed
                String sandbagCountDownSpeedSt = "";
                try {
                    sandbagCountDownSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "SandbagCountDownSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SandbagCountDownSpeed' in language config file." );
                }
                
                // add string
                vector.add( sandbagCountDownSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "SANDBAGREFILLSPEED" ))
            {
                // SandbagRefillSpeed
                String sandbagRefillSpeedSt = "";
                try {
                    sandbagRefillSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "SandbagRefillSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SandbagRefillSpeed' in language config file." );
                }
                
                // add string
                vector.add( sandbagRefillSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "SANDBAGDRAINSPEED" ))
            {
                // SandbagDrainSpeed
                String sandbagDrainSpeedSt = "";
                try {
                    sandbagDrainSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "SandbagDrainSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SandbagDrainSpeed' in language config file." );
                }
                
                // add string
                vector.add( sandbagDrainSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "SANDBAGTANKSIZE" ))
            {
                // SandbagTankSize
                String sandbagTankSizeSt = "";
                try {
                    sandbagTankSizeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "SandbagTankSize" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SandbagTankSize' in language config file." );
                }
                
                // add string
                vector.add( sandbagTankSizeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "PEOPLETRANSPORTNROFPEOPLE" ))
            {
                // PeopleTransportNrOfPeople
                String peopleTransportNrOfPeopleSt = "";
                // The people keys mix two prefixes, PEOPLETRANSPORT and PEOPLE, and each is
                // matched only as written. A configuration must use the exact key: for example,
                // PEOPLEDRAINSPEED is accepted, while PEOPLETRANSPORTDRAINSPEED falls through to
                // the error branch.
                try {
                    peopleTransportNrOfPeopleSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PeopleTransportNrOfPeople" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleTransportNrOfPeople' in language config file." );
                }
                
                // add string
                vector.add( peopleTransportNrOfPeopleSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "PEOPLECOUNTDOWNSPEED" ))
            {
                // PeopleCountDownSpeed
                String peopleCountDownSpeedSt = "";
                try {
                    peopleCountDownSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PeopleCountDownSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleCountDownSpeed' in language config file." );
                }
                
                // add string
                vector.add( peopleCountDownSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "PEOPLETRANSPORTENTERLEAVETIME" ))
            {
                // PeopleTransportEnterLeaveTime
                String peopleTransportEnterLeaveTimeSt = "";
                try {
                    peopleTransportEnterLeaveTimeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PeopleTransportEnterLeaveTime" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleTransportEnterLeaveTime' in language config file." );
                }
                
                // add string
                vector.add( peopleTransportEnterLeaveTimeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "PEOPLEDRAINSPEED" ))
            {
                // PeopleDrainSpeed
                String peopleDrainSpeedSt = "";
                try {
                    peopleDrainSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PeopleDrainSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleDrainSpeed' in language config file." );
                }
                
                // add string
                vector.add( peopleDrainSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "PEOPLETRANSPORTNROFPLACES" ))
            {
                // PeopleTransportNrOfPlaces
                String peopleTransportNrOfPlacesSt = "";
                try {
                    peopleTransportNrOfPlacesSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "PeopleTransportNrOfPlaces" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleTransportNrOfPlaces' in language config file." );
                }
                
                // add string
                vector.add( peopleTransportNrOfPlacesSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "WATERLEVEL" ))
            {
                // WaterLevel
                String waterLevelSt = "";
                try {
                    waterLevelSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "WaterLevel" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-WaterLevel' in language config file." );
                }
                
                // add string
                vector.add( waterLevelSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "WATERLEVELCOUNTDOWNSPEED" ))
            {
                // WaterLevelCountDownSpeed
                String waterLevelCountDownSpeedSt = "";
                try {
                    waterLevelCountDownSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "WaterLevelCountDownSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-WaterLevelCountDownSpeed' in language config file." );
                }
                
                // add string
                vector.add( waterLevelCountDownSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "WATERREFILLSPEED" ))
            {
                // WaterRefillSpeed
                String waterRefillSpeedSt = "";
                try {
                    waterRefillSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "WaterRefillSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-WaterRefillSpeed' in language config file." );
                }
                
                // add string
                vector.add( waterRefillSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "WATERTANKSIZE" ))
            {
                // WaterTankSize
                String waterTankSizeSt = "";
                try {
                    waterTankSizeSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "WaterTankSize" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-WaterTankSize' in language config file." );
                }
                
                // add string
                vector.add( waterTankSizeSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "MOVINGSPEED" ))
            {
                // MovingSpeed
                String movingSpeedSt = "";
                // Each branch is reached only after all the earlier comparisons fail. The chain
                // holds fifty-four keys, so VALUEMATERIAL, or any unknown key, costs fifty-four
                // toUpperCase and equalsIgnoreCase calls for its column.
                try {
                    movingSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "MovingSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-MovingSpeed' in language config file." );
                }
                
                // add string
                vector.add( movingSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "MOBILIZINGSPEED" ))
            {
                // MobilizingSpeed
                String mobilizingSpeedSt = "";
                try {
                    mobilizingSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "MobilizingSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-MobilizingSpeed' in language config file." );
                }
                
                // add string
                vector.add( mobilizingSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "FIREFIGHTINGSPEED" ))
            {
                // FireFightingSpeed
                String fireFightingSpeedSt = "";
                try {
                    fireFightingSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "FireFightingSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FireFightingSpeed' in language config file." );
                }
                
                // add string
                vector.add( fireFightingSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "DEMOBILIZINGSPEED" ))
            {
                // DeMobilizingSpeed
                String deMobilizingSpeedSt = "";
                try {
                    deMobilizingSpeedSt = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "DeMobilizingSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-DeMobilizingSpeed' in language config file." );
                }
                
                // add string
                vector.add( deMobilizingSpeedSt );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "FIREBREAKCREATESPEED" ))
            {
                // FireBreakCreateSpeed
                String fireBreakCreateSpeed = "";
                try {
                    fireBreakCreateSpeed = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "FireBreakCreateSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FireBreakCreateSpeed' in language config file." );
                }
                
                // add string
                vector.add( fireBreakCreateSpeed );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "SABOTAGESTARTFIRECREATESPEED" ))
            {
                // SabotageStartFireCreateSpeed
                String sabotageStartFireCreateSpeed = "";
                try {
                    sabotageStartFireCreateSpeed = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "SabotageStartFireCreateSpeed" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SabotageStartFireCreateSpeed' in language config file." );
                }
                
                // add string
                vector.add( sabotageStartFireCreateSpeed );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "MOVINGCOST" ))
            {
                // MovingCost
                String movingCost = "";
                try {
                    movingCost = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayOutlinePanel", "MovingCost" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-MovingCost' in language config file." );
                }
                
                // add string
                vector.add( movingCost );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "Description" ))
            {
                // Description
                String description = "";
                // From Description on, the headings are read from the language entries of
                // UnitInfoDisplayDetailPanel rather than this class. The mixed-case literals still
                // match upper-cased input because the comparison ignores case.
                try {
                    description = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Description" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Description' in language config file." );
                }
                
                // add string
                vector.add( description );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "FireBreakCost" ))
            {
                // FireBreakCost
                String fireBreakCost = "";
                try {
                    fireBreakCost = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireBreakCost" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireBreakCost' in language config file." );
                }
                
                // add string
                vector.add( fireBreakCost );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "FireFighterCost" ))
            {
                // FireFighterCost
                String fireFighterCost = "";
                try {
                    fireFighterCost = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireFighterCost" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireFighterCost' in language config file." );
                }
                
                // add string
                vector.add( fireFighterCost );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "ValueEmotional" ))
            {
                // ValueEmotional
                String valueEmotional = "";
                try {
                    valueEmotional = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ValueEmotional" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-ValueEmotional' in language config file." );
                }
                
                // add string
                vector.add( valueEmotional );
            }        
            else if (columnNamesVector.elementAt(i).toString().toUpperCase().equalsIgnoreCase( "ValueMaterial" ))
            {
                // ValueMaterial
                String valueMaterial = "";
                try {
                    valueMaterial = systemObjects_Env.getUIEnv().parseConfigLanguageString( "weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ValueMaterial" );
                }
                catch (Exception e) {
                    e.printStackTrace();
                    systemObjects_Env.getErrorLog().severe( "Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-ValueMaterial' in language config file." );
                }
                
                // add string
                vector.add( valueMaterial );
            }        
            else
            {
                // Print line
                String st = "Session Config Error.\r\nProperty not accepted.\r\nIn Element 'UnitInfoDisplayOutline', 'UnitInfoDisplayOutlineCol' \r\nProperty = '" + columnNamesVector.elementAt(i).toString() + "'.\r\n\r\n";
                // An unrecognized key is reported in three places: as a warning in the error log,
                // as an error line in the process output and in a modal dialog. Nothing is
                // appended, so the returned vector is one entry shorter for each unknown key.
                // showMessageDialog blocks until the user closes it, once per unknown key, before
                // the table is built. If getProcessOutput returns null, insertText throws
                // NullPointerException, which ends layoutMake.
                systemObjects_Env.getErrorLog().warning( st );
            
                // processOutput
                ProcessInterface processOutput = systemObjects_Env.getUIEnv().getProcessOutput();
                processOutput = systemObjects_Env.getUIEnv().getProcessOutput();
                processOutput.insertText( st, ProcessInterface.MESSAGE_TYPE_ERROR);
            
                // option pane
                JOptionPane.showMessageDialog( this, st, "Error", JOptionPane.ERROR_MESSAGE );
            }
        }

        // return
        return vector;
    }
    
    //
    // get infoTable
    //
    public JTable getInfoTable() { return infoTable; }
    
    //
    // get infoTableModel
    //
    public TableModel getInfoTableModel() { return infoTableModel; }

    //
    // get UnitInfoDisplayDetail to use
    //
    public String getUnitInfoDisplayDetailToUse( int selectedRow )
    {
        // unitInfoDisplayOutlineRow
        UnitInfoDisplayOutlineRow unitInfoDisplayOutlineRow;
        
        // Vector of outlineRows
        Vector vectorRow = unitInfoDisplayOutlineStorage.getUnitInfoDisplayOutlineRowVector();
     
        // unitInfoDisplayOutlineRow of selected row
        unitInfoDisplayOutlineRow = (UnitInfoDisplayOutlineRow)vectorRow.elementAt( selectedRow );
        
        // return the name of the 'Detail' to use
        return unitInfoDisplayOutlineRow.getUseUnitInfoDisplayDetail();
    }

    // finalize
    protected void finalize()
    {
        // dispose this
        disposeObject();
    }
    
    // dispose this
    public void dispose()
    {
        // dispose this
        disposeObject();
    }
    
    //
    // dispose object
    //
    private void disposeObject()
    {
        // layout delete
        layoutDelete();
    }
}
