/*
 * Builds a read-only, two-column Swing table of one unit's details from a
 * UnitInfoDisplayDetailStorage and places it in a scroll pane inside this panel, which uses a
 * vertical box layout. Callers hand in the environment, the managers and the storage through the
 * setters, then call doInit. doInit runs layoutMake, which takes the row vectors and column widths
 * from the storage, reads localized header texts and property labels from the language
 * configuration, creates the JTable, and applies widths, colours and a header renderer that
 * delegates to the original one. When the environment reports that the look and feel is off, the
 * table, its header, the scroll pane and the panel take their colours and font from the UI2D
 * environment instead. dispose, and finalize on garbage collection, both pass through
 * layoutDelete, which hides the panel.
 */
package weldelor.client.ui.unit.unitInfoDisplay.ui;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailRow;
import weldelor.global.unit.unitInfoDisplay.UnitInfoDisplayDetailStorage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Panel to display the detail info of a unit.
 * 
 * @see UnitInfoDisplayDetailStorage
 * @see UnitInfoDisplayDetailRow
 */
public class UnitInfoDisplayDetailPanel extends JPanel {

    // System objects
    private Environment systemObjects_Env = null;
    /**
     * Gives access to the UI2D manager. Its environment supplies the main colours and the
     * table-header background and foreground used whenever the look and feel is off, both while
     * the layout is built and each time a header cell is painted.
     */
    private Managers systemObjects_Mgrs = null;
    private SessionData systemObjects_SessionData = null;

    /**
     * Must be called before doInit, layoutMake, layoutDelete or dispose. Each of these reads the
     * UI settings or the error log through this environment, so a null here turns into a
     * NullPointerException on the first such access, including inside doInit's own catch block.
     */
    public void systemObjects_SetEnv(Environment SystemObjects_Env) {
        this.systemObjects_Env = SystemObjects_Env;
    }

    /**
     * Must be set before layoutMake whenever the look and feel is off. The colour steps in the
     * build and the header renderer, which runs at paint time, read the UI2D environment through
     * this reference.
     */
    public void systemObjects_SetManagers(Managers SystemObjects_Mgrs) {
        this.systemObjects_Mgrs = SystemObjects_Mgrs;
    }

    public void systemObjects_SetSessionData(SessionData SystemObjects_SessionData) {
        this.systemObjects_SessionData = SystemObjects_SessionData;
    }

    /**
     * The build step after the setters. Any exception from layoutMake, such as one from an unset
     * storage, is printed and logged as a warning instead of reaching the caller. Whatever was
     * added before the failure stays in the panel. The catch writes through the environment, so
     * the environment must be set even for the failure path to work.
     */
    public void doInit() {
        try {
            // Everything the panel shows is created in this one call. The class declares no
            // constructor that builds components, so the panel stays empty until doInit runs.
            layoutMake();
        } catch (Exception e) {
            // The stack trace goes to standard error, and a one-line warning with the exception
            // text goes to the environment's error log.
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().warning("Error: " + e.toString());
        }
    }

    /**
     * For information about to display.
     */
    private UnitInfoDisplayDetailStorage unitInfoDisplayDetailStorage;
    private UnitInfoDisplayDetailRow unitInfoDisplayDetailRow;

    /**
     * Sets the storage holding the detail info to be displayed.
     */
    public void setUnitInfoDisplayDetailStorage(UnitInfoDisplayDetailStorage SetUnitInfoDisplayDetailStorage) {
        // Must be set before doInit. layoutMake reads the row vector, the column data and the
        // column widths from this storage, and it throws a NullPointerException at its first check
        // if the storage is null.
        this.unitInfoDisplayDetailStorage = SetUnitInfoDisplayDetailStorage;
    }
    public UnitInfoDisplayDetailStorage getUnitInfoDisplayDetailStorage() {
        return this.unitInfoDisplayDetailStorage;
    }
    private String panelLabelSt = "";

    /**
     * In which pos.
     */
    private Point panelPos = new Point(-1, -1);

    /**
     * Returns the field itself, not a copy, so a caller that moves the point changes what later
     * callers see. Nothing in this class changes it from its starting value of (-1, -1).
     */
    public Point getPanelPos() {
        return this.panelPos;
    }

    /**
     * In which size.
     */
    private Dimension panelSize = new Dimension(0, 0);

    /**
     * Like getPanelPos, this returns the live Dimension object. It starts at 0 by 0, and no method
     * in this class resizes it.
     */
    public Dimension getPanelSize() {
        return this.panelSize;
    }

    /**
     * In which the user selected a new column.
     */
    private Object selectedTableColumn = null;

    /**
     * Create the layout.
     */
    protected void layoutMake() {
        // Constructing the display table
        Vector columnData = new Vector();
        // Both vectors start empty and are replaced only when the storage has rows. The table is
        // created only inside the branch below.
        Vector columnNames = new Vector();

        // Requires the storage to be set. The steps after this block call methods on displayTable,
        // so they need a table built here or by an earlier call.
        if (unitInfoDisplayDetailStorage.getUnitInfoDisplayDetailRowVector() != null) {
            // Create table structure
            columnData = unitInfoDisplayDetailStorage.createAndConstructColumnDataVector();
            // Turns the first cell of each row into a localized label in propertyVector. The table
            // below is still built from columnData as the storage returned it, and propertyVector
            // is exposed only through getPropertyVector.
            createPropertyVector(columnData);

            // Yields exactly two header texts, property first and value second, so the JTable gets
            // two columns. The default table model trims or pads each row vector to those two
            // cells.
            columnNames = createColumnNameVector();

            //Creating the display table
            displayTable = new JTable(columnData, columnNames);
            // Kept so that getDisplayTableModel can hand the model out. JTable's Vector
            // constructor wraps the row and header vectors in a DefaultTableModel, so later edits
            // through that model show in the table.
            displayTableModel = this.displayTable.getModel();
            // Set column width

            unitInfoDisplayDetailStorage.createAndConstructColumnWidthVector();
            // The width vector must be built by the call above before it is read here. Each entry
            // is the width for the column at the same index, parsed by the private setColumnWidth.
            setColumnWidth(unitInfoDisplayDetailStorage.getColumnWidthVector());
        }

        // Configure the table layout
        if (this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
            // Only without the look and feel does the table take the configured background,
            // foreground and global font. With the look and feel in use, its own defaults stay in
            // place.
            displayTable.setBackground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            displayTable.setForeground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            displayTable.setFont(this.systemObjects_Env.getUIEnv().globalFont);
        }
        // JTable configure
        displayTable.setDragEnabled(true);
        // Selection is turned off for both rows and columns, and the table is disabled further
        // down. Together these make the cells a read-only display, even though the default table
        // model reports every cell as editable.
        displayTable.setRowSelectionAllowed(false);
        displayTable.setColumnSelectionAllowed(false);
        // With automatic resizing off, the table keeps the widths from setColumnWidth even when
        // they add up to more than the viewport. The horizontal scroll bar then appears.
        displayTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // With both grid line sets hidden, rows and columns are set apart only by cell spacing and
        // colour.
        displayTable.setShowHorizontalLines(false);
        displayTable.setShowVerticalLines(false);
        if (this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
            displayTable.getTableHeader().setBackground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            displayTable.getTableHeader().setForeground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            displayTable.getTableHeader().setFont(this.systemObjects_Env.getUIEnv().globalFont);
        }
        // A disabled JTable ignores mouse input and cannot take keyboard focus, which is what
        // stops in-place editing here.
        displayTable.setEnabled(false);
        displayTable.setVisible(true);

        // Scroll pane
        JScrollPane displayTableScrollPane = new JScrollPane(displayTable);
        // Each bar appears only when the table outgrows the viewport in that direction. The int
        // version of setColumnWidth reserves 15 pixels of the panel width for a vertical bar.
        displayTableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        displayTableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        if (this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
            displayTableScrollPane.setBackground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            displayTableScrollPane.setForeground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
            // The viewport is coloured as well because it fills the space below the last row and
            // beside the last column that the table itself does not cover.
            displayTableScrollPane.getViewport().setBackground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
        }

        // Insert table into panel
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The panel colours follow the same rule. With the look and feel in use, the background is
        // set to blue at the end of this method.
        if (this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
            this.setBackground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainBackground);
            this.setForeground(this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainForeground);
        }
        // Each call adds a new scroll pane and removes none, so calling layoutMake twice stacks
        // two tables in the vertical box layout.
        this.add(displayTableScrollPane);

        // Set table header renderer
        final JTableHeader header = displayTable.getTableHeader();
        // The original header renderer is captured before it is replaced. The replacement
        // delegates to it for the text and base styling rather than drawing header cells itself.
        final TableCellRenderer defaultRenderer = displayTable.getTableHeader().getDefaultRenderer();
        // One renderer instance serves every header cell of this table.
        header.setDefaultRenderer(new TableCellRenderer() {
            // Reused on every call. It only holds the component that the delegate returned for the
            // cell being painted.
            private JLabel lbl;

            // Swing calls this for each header cell it paints. The cast on the delegate's result
            // assumes the default header renderer hands back a JLabel, and any other component
            // type would throw a ClassCastException here.
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Compares by reference, not with equals. A column counts as selected only if
                // selectedTableColumn holds the very object used as that header's value, and while
                // the field is null only a null header value would match.
                if (UnitInfoDisplayDetailPanel.this.selectedTableColumn == value) {
                    // Asks the delegate to draw the cell as selected and focused, then marks it
                    // with a one-pixel red line inside a one-pixel empty margin.
                    lbl = (JLabel) defaultRenderer.getTableCellRendererComponent(table, value, true, true, row, column);
                    lbl.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(1, 1, 1, 1), // outside
                            // border
                            BorderFactory.createLineBorder(Color.red, 1))); // inside
                    // border
                    lbl.setHorizontalAlignment(SwingConstants.LEFT);
                    lbl.setBackground(lbl.getBackground());
                } else {
                    // Unselected headers are drawn as neither selected nor focused and get a plain
                    // padding of 4 pixels at the top and bottom and 2 at the sides.
                    lbl = (JLabel) defaultRenderer.getTableCellRendererComponent(table, value, false, false, row, column);
                    lbl.setBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2));
                    // Border and alignment are set again on every call because the delegate reuses
                    // its component for all header cells, so values left over from the previous
                    // cell would otherwise carry over.
                    lbl.setHorizontalAlignment(SwingConstants.LEFT);
                    // The look and feel flag is read at paint time, so the header follows whatever
                    // the environment reports when each cell is drawn, not the value it had at
                    // build time.
                    if (UnitInfoDisplayDetailPanel.this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
                        lbl.setBackground(UnitInfoDisplayDetailPanel.this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadBackground);
                    }
                }
                // Both branches set the same header foreground, so the property header and the
                // value header get one colour. Nothing changes when the look and feel is in use.
                if (column == 0) {
                    if (UnitInfoDisplayDetailPanel.this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
                        lbl.setForeground(UnitInfoDisplayDetailPanel.this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadForeground);
                    }
                } else {
                    if (UnitInfoDisplayDetailPanel.this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
                        lbl.setForeground(UnitInfoDisplayDetailPanel.this.systemObjects_Mgrs.getUI2DMgr().getUI2DEnv().colorMainTableHeadForeground);
                    }
                }
                // The returned label is the delegate's shared component carrying this call's
                // border, alignment and colours.
                return lbl;
            }
        });
        // This runs after the colours set on the panel above. The panel background is set to
        // blue only when the look and feel is in use, so the configured colour is kept otherwise.
        if (this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == true) {
            this.setBackground(Color.BLUE);
        }
    }

    /**
     * Delete the layout.
     */
    public void layoutDelete() {
        // Hides the panel but keeps its children in place. The table reference is dropped only
        // when the look and feel is off, and displayTableModel keeps its reference either way.
        this.setVisible(false);
        // Reads the same look and feel flag as the build, so whether the table is released depends
        // on that setting at teardown time.
        if (this.systemObjects_Env.getUIEnv().getUseLookAndFeel() == false) {
            // Once this is null, setColumnWidth and the styling steps of layoutMake need a new
            // table from layoutMake before they can run.
            displayTable = null;
        }
    }

    /**
     * Sets the columns width depending on the displays width.
     */
    public void setColumnWidth(int panelWidth) {
        // Splits the given width evenly between the first two columns after reserving 15 pixels
        // for a scroll bar. For example, 415 becomes 400 and each column prefers 200. Integer
        // division drops an odd pixel, so 300 becomes 285 and each column gets 142. A built table
        // with at least two columns is needed, because getColumn throws for a missing index.
        TableColumn column = null;
        // Set width for scroll bars
        panelWidth = panelWidth - 15;
        // Set table column width
        column = displayTable.getColumnModel().getColumn(0);
        column.setPreferredWidth(panelWidth / 2);
        // A minimum of 10 pixels keeps either column from being resized below that width.
        column.setMinWidth(10);
        column = displayTable.getColumnModel().getColumn(1);
        // Index 1 is the value column, the second header from createColumnNameVector.
        column.setPreferredWidth(panelWidth / 2);
        column.setMinWidth(10);
    }

    /**
     * Paints the panel.
     */
    public void paintComponent(Graphics g) {
        // The default painting of the background comes first, then the layout check.
        super.paintComponent(g);
        // Runs on every repaint, so the panel's layout is checked again each time it is drawn.
        layoutUpdate();
    }

    /**
     * Updates the panel.
     */
    private void layoutUpdate() {
        // validate lays out the panel and its children if they are marked invalid. invalidate then
        // marks the panel invalid again, so the next paint's validate does a layout pass once
        // more.
        this.validate();
        this.invalidate();
    }

    /**
     * Sets the columns width for all columns in the display depending on a given
     * parameter Vector.
     */
    private void setColumnWidth(Vector vector) {
        // Applies one width per vector entry to the column at the same index, as both the
        // preferred and the minimum width. The user therefore cannot narrow a column below its
        // configured size.
        TableColumn column = null;
        for (int i = 0; i < vector.size(); i++) {
            // The loop runs over the width vector, not over the table. More entries than table
            // columns make getColumn throw, and fewer leave the remaining columns at their default
            // widths.
            column = displayTable.getColumnModel().getColumn(i);
            // Each entry must be a String holding a decimal integer; for example, "120" gives 120
            // pixels. An entry of another type throws a ClassCastException, and non-numeric text
            // throws a NumberFormatException.
            column.setPreferredWidth(new Integer((String) vector.elementAt(i)).intValue());
            column.setMinWidth(new Integer((String) vector.elementAt(i)).intValue());
        }
    }

    /**
     * Creates the column names.
     */
    private Vector createColumnNameVector() {
        // Returns two header texts, property then value, each read from the language configuration
        // under this class's fully qualified name. A failed lookup leaves that header as an empty
        // string, so the table still gets exactly two columns.
        Vector columnNameVector = new Vector();

        String propertySt = "";
        try {
            // The key pair is this class's name plus PropertyColumn. If the lookup throws,
            // propertySt keeps its initial value.
            propertySt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PropertyColumn");
        } catch (Exception e) {
            // Unlike the label lookups in createPropertyVector, these header lookups print the
            // stack trace as well as logging a severe error.
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PropertyColumn' in language config file.");
        }
        columnNameVector.add(propertySt);

        String valueSt = "";
        try {
            // The value header is looked up the same way, under ValueColumn.
            valueSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ValueColumn");
        } catch (Exception e) {
            e.printStackTrace();
            this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-ValueColumn' in language config file.");
        }
        // The order matters: index 0 is the property column and index 1 the value column, the two
        // columns that the int version of setColumnWidth sizes.
        columnNameVector.add(valueSt);
        return columnNameVector;
    }
    /**
     * Holds all the property column values.
     */
    private Vector propertyVector = null;
    /**
     * The information table.
     */
    private JTable displayTable = null;
    private TableModel displayTableModel;

    /**
     * Returns the live vector, which is null until layoutMake has run with rows. Its entries
     * follow the order of the recognised row keys, with unrecognised keys skipped.
     */
    public Vector getPropertyVector() {
        return this.propertyVector;
    }

    /**
     * Creates the Property Names depending on the Properties for this class.
     */
    private void createPropertyVector(Vector columnDataVector) {
        // The vector is created on the first call and never cleared, so every later layoutMake run
        // appends a further full set of labels after the earlier ones.
        if (this.propertyVector == null) {
            propertyVector = new Vector();
        }
        // This starting vector is replaced on the first pass of the loop. Every element of
        // columnDataVector must itself be a Vector, or the cast below throws a ClassCastException.
        Vector propertyDataVector = new Vector();

        // Each row's first cell is its key. The key is upper-cased and then compared ignoring case
        // against the whole literal, so keys that share a prefix, such as FUELLEVEL and
        // FUELLEVELCOUNTDOWNSPEED, each reach their own branch whatever the order. An empty row
        // throws ArrayIndexOutOfBoundsException, and a null key throws NullPointerException.
        for (int i = 0; i < columnDataVector.size(); i++) {
            // The loop only reads the rows and never changes columnData, which goes on to the
            // JTable as the storage built it.
            propertyDataVector = (Vector) columnDataVector.elementAt(i);
            // Every recognised key follows this pattern. The label is looked up under this class's
            // name with the language key shown; if the lookup throws, the label stays empty and a
            // severe error is logged without a stack trace; then the label is appended.
            if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("IDNAME")) {
                String idNameSt = "";
                try {
                    idNameSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "IDName");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-IDName' in language config file.");
                }
                // Labels are appended in row order, so as long as no key is skipped, index i of
                // propertyVector belongs to row i of the table.
                this.propertyVector.add(idNameSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("POS")) {
                String posSt = "";
                try {
                    posSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Pos");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Pos' in language config file.");
                }
                this.propertyVector.add(posSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("INTENTION")) {
                String intentionSt = "";
                try {
                    intentionSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Intention");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Intention' in language config file.");
                }
                this.propertyVector.add(intentionSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("ACTIVITY")) {
                String activitySt = "";
                try {
                    activitySt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Activity");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Activity' in language config file.");
                }
                this.propertyVector.add(activitySt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("COMMANDQUEUE")) {
                String queueSt = "";
                try {
                    queueSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "CommandQueue");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-CommandQueue' in language config file.");
                }
                this.propertyVector.add(queueSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("COMMANDDELAYTIME")) {
                String delayTimeSt = "";
                try {
                    delayTimeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "CommandDelayTime");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-CommandDelayTime' in language config file.");
                }
                this.propertyVector.add(delayTimeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("LONGNAME")) {
                String longNameSt = "";
                try {
                    longNameSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "LongName");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-LongName' in language config file.");
                }
                this.propertyVector.add(longNameSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("TYPE")) {
                String typeSt = "";
                try {
                    typeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Type");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Type' in language config file.");
                }
                this.propertyVector.add(typeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("SENDINFOTO")) {
                String sendInfoToSt = "";
                try {
                    sendInfoToSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "SendInfoTo");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-SendInfoTo' in language config file.");
                }
                this.propertyVector.add(sendInfoToSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("FUELLEVEL")) {
                String fuelLevelSt = "";
                try {
                    fuelLevelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FuelLevel");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FuelLevel' in language config file.");
                }
                this.propertyVector.add(fuelLevelSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("FUELLEVELCOUNTDOWNSPEED")) {
                String fuelLevelCountDownSpeedSt = "";
                try {
                    fuelLevelCountDownSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FuelLevelCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FuelLevelCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(fuelLevelCountDownSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("FUELREFILLSPEED")) {
                String fuelRefillSpeedSt = "";
                try {
                    fuelRefillSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FuelRefillSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-FuelRefillSpeed' in language config file.");
                }
                this.propertyVector.add(fuelRefillSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("FUELTANKSIZE")) {
                String fuelTankSizeSt = "";
                try {
                    fuelTankSizeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FuelTankSize");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FuelTankSize' in language config file.");
                }
                this.propertyVector.add(fuelTankSizeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("POWERLEVEL")) {
                String powerLevelSt = "";
                try {
                    powerLevelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerLevel");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PowerLevel' in language config file.");
                }
                this.propertyVector.add(powerLevelSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("POWERCOUNTDOWNSPEED")) {
                String powerCountDownSpeedSt = "";
                try {
                    powerCountDownSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PowerCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(powerCountDownSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("POWERREFILLSPEED")) {
                String powerRefillSpeedSt = "";
                try {
                    powerRefillSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerRefillSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PowerRefillSpeed' in language config file.");
                }
                this.propertyVector.add(powerRefillSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("POWERDRAINSPEED")) {
                String powerDrainSpeedSt = "";
                try {
                    powerDrainSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerDrainSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PowerDrainSpeed' in language config file.");
                }
                this.propertyVector.add(powerDrainSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("POWERTANKSIZE")) {
                String powerTankSizeSt = "";
                try {
                    powerTankSizeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PowerTankSize");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PowerTankSize' in language config file.");
                }
                this.propertyVector.add(powerTankSizeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("AIDLEVEL")) {
                String aidLevelSt = "";
                try {
                    aidLevelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AidLevel");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-AidLevel' in language config file.");
                }
                this.propertyVector.add(aidLevelSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("AIDCOUNTDOWNSPEED")) {
                String aidCountDownSpeedSt = "";
                try {
                    aidCountDownSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AidCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AidCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(aidCountDownSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("AIDREFILLSPEED")) {
                String aidRefillSpeedSt = "";
                try {
                    aidRefillSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AidRefillSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AidRefillSpeed' in language config file.");
                }
                this.propertyVector.add(aidRefillSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("AIDTANKSIZE")) {
                String aidTankSizeSt = "";
                try {
                    aidTankSizeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AidTankSize");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-AidTankSize' in language config file.");
                }
                this.propertyVector.add(aidTankSizeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("AMMOAMOUNT")) {
                String ammunitionAmountSt = "";
                try {
                    ammunitionAmountSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AmmunitionAmount");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-AmmunitionAmount' in language config file.");
                }
                this.propertyVector.add(ammunitionAmountSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("AMMOCOUNTDOWNSPEED")) {
                String ammunitionCountDownSpeedSt = "";
                try {
                    ammunitionCountDownSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AmmunitionCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AmmunitionCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(ammunitionCountDownSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("AMMOREFILLSPEED")) {
                String ammunitionRefillSpeedSt = "";
                try {
                    ammunitionRefillSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AmmunitionRefillSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-AmmunitionRefillSpeed' in language config file.");
                }
                this.propertyVector.add(ammunitionRefillSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("AMMOBAGSIZE")) {
                String ammunitionBagSizeSt = "";
                try {
                    ammunitionBagSizeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "AmmunitionBagSize");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-AmmunitionBagSize' in language config file.");
                }
                this.propertyVector.add(ammunitionBagSizeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("SANDBAGLEVEL")) {
                String sandbagLevelSt = "";
                try {
                    sandbagLevelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "SandbagLevel");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-SandbagLevel' in language config file.");
                }
                this.propertyVector.add(sandbagLevelSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("SANDBAGCOUNTDOWNSPEED")) {
                String sandbagCountDownSpeedSt = "";
                try {
                    sandbagCountDownSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "SandbagCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SandbagCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(sandbagCountDownSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("SANDBAGREFILLSPEED")) {
                String sandbagRefillSpeedSt = "";
                try {
                    sandbagRefillSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "SandbagRefillSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-SandbagRefillSpeed' in language config file.");
                }
                this.propertyVector.add(sandbagRefillSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("SANDBAGTANKSIZE")) {
                String sandbagTankSizeSt = "";
                try {
                    sandbagTankSizeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "SandbagTankSize");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-SandbagTankSize' in language config file.");
                }
                this.propertyVector.add(sandbagTankSizeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("PEOPLETRANSPORTNROFPEOPLE")) {
                String peopleTransportNrOfPeopleSt = "";
                try {
                    peopleTransportNrOfPeopleSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PeopleTransportNrOfPeople");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PeopleTransportNrOfPeople' in language config file.");
                }
                this.propertyVector.add(peopleTransportNrOfPeopleSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("PEOPLECOUNTDOWNSPEED")) {
                String peopleCountDownSpeedSt = "";
                try {
                    peopleCountDownSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PeopleCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(peopleCountDownSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("PEOPLETRANSPORTENTERLEAVETIME")) {
                String peopleTransportEnterLeaveTimeSt = "";
                try {
                    peopleTransportEnterLeaveTimeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PeopleTransportEnterLeaveTime");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayOutlinePanel-PeopleTransportEnterLeaveTime' in language config file.");
                }
                this.propertyVector.add(peopleTransportEnterLeaveTimeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("PEOPLETRANSPORTNROFPLACES")) {
                String peopleTransportNrOfPlacesSt = "";
                try {
                    peopleTransportNrOfPlacesSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "PeopleTransportNrOfPlaces");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-PeopleTransportNrOfPlaces' in language config file.");
                }
                this.propertyVector.add(peopleTransportNrOfPlacesSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WATERLEVEL")) {
                String waterLevelSt = "";
                try {
                    waterLevelSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "WaterLevel");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-WaterLevel' in language config file.");
                }
                this.propertyVector.add(waterLevelSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WATERTANKSIZE")) {
                String waterTankSizeSt = "";
                try {
                    waterTankSizeSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "WaterTankSize");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-WaterTankSize' in language config file.");
                }
                this.propertyVector.add(waterTankSizeSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WATERLEVELCOUNTDOWNSPEED")) {
                String waterLevelCountDownSpeedSt = "";
                try {
                    waterLevelCountDownSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "WaterLevelCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-WaterLevelCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(waterLevelCountDownSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WATERREFILLSPEED")) {
                String waterRefillSpeedSt = "";
                try {
                    waterRefillSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "WaterRefillSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-WaterRefillSpeed' in language config file.");
                }
                this.propertyVector.add(waterRefillSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("MOVINGSPEED")) {
                String movingSpeedSt = "";
                try {
                    movingSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "MovingSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-MovingSpeed' in language config file.");
                }
                this.propertyVector.add(movingSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("MOBILIZINGSPEED")) {
                String mobilizingSpeedSt = "";
                try {
                    mobilizingSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "MobilizingSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-MobilizingSpeed' in language config file.");
                }
                this.propertyVector.add(mobilizingSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("FIREFIGHTINGSPEED")) {
                String fireFightingSpeedSt = "";
                try {
                    fireFightingSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireFightingSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireFightingSpeed' in language config file.");
                }
                this.propertyVector.add(fireFightingSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("DEMOBILIZINGSPEED")) {
                String deMobilizingSpeedSt = "";
                try {
                    deMobilizingSpeedSt = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "DeMobilizingSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-DeMobilizingSpeed' in language config file.");
                }
                this.propertyVector.add(deMobilizingSpeedSt);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("FIREBREAKCREATESPEED")) {
                String fireBreakCreateSpeed = "";
                try {
                    fireBreakCreateSpeed = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireBreakCreateSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-DeMobilizingSpeed' in language config file.");
                }
                this.propertyVector.add(fireBreakCreateSpeed);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("SABOTAGESTARTFIRECREATESPEED")) {
                String sabotageStartFireCreateSpeed = "";
                try {
                    sabotageStartFireCreateSpeed = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "SabotageStartFireCreateSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-DeMobilizingSpeed' in language config file.");
                }
                this.propertyVector.add(sabotageStartFireCreateSpeed);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("MovingCost")) {
                String movingCost = "";
                try {
                    movingCost = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "MovingCost");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-MovingCost' in language config file.");
                }
                this.propertyVector.add(movingCost);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("Description")) {
                String description = "";
                try {
                    description = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "Description");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-Description' in language config file.");
                }
                this.propertyVector.add(description);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("FireBreakCost")) {
                String fireBreakCost = "";
                try {
                    fireBreakCost = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireBreakCost");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireBreakCost' in language config file.");
                }
                this.propertyVector.add(fireBreakCost);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("FireFighterCost")) {
                String fireFighterCost = "";
                try {
                    fireFighterCost = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "FireFighterCost");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-FireFighterCost' in language config file.");
                }
                this.propertyVector.add(fireFighterCost);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("ValueEmotional")) {
                String valueEmotional = "";
                try {
                    valueEmotional = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ValueEmotional");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-ValueEmotional' in language config file.");
                }
                this.propertyVector.add(valueEmotional);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("ValueMaterial")) {
                String valueMaterial = "";
                try {
                    valueMaterial = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "ValueMaterial");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-ValueMaterial' in language config file.");
                }
                this.propertyVector.add(valueMaterial);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WorkModeFightFireFuelLevelCountDownSpeed")) {
                String workModeFightFireFuelLevelCountDownSpeed = "";
                try {
                    workModeFightFireFuelLevelCountDownSpeed = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeFightFireFuelLevelCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeFightFireFuelLevelCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(workModeFightFireFuelLevelCountDownSpeed);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WorkModeFightFireMovingCost")) {
                String workModeFightFireMovingCost = "";
                try {
                    workModeFightFireMovingCost = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeFightFireMovingCost");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeFightFireMovingCost' in language config file.");
                }
                this.propertyVector.add(workModeFightFireMovingCost);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WorkModeFightFireMovingSpeed")) {
                String workModeFightFireMovingSpeed = "";
                try {
                    workModeFightFireMovingSpeed = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeFightFireMovingSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeFightFireMovingSpeed' in language config file.");
                }
                this.propertyVector.add(workModeFightFireMovingSpeed);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WorkModeReconnMovingCost")) {
                String workModeReconnMovingCost = "";
                try {
                    workModeReconnMovingCost = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeReconnMovingCost");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeReconnMovingCost' in language config file.");
                }
                this.propertyVector.add(workModeReconnMovingCost);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WorkModeReconnMovingSpeed")) {
                String workModeReconnMovingSpeed = "";
                try {
                    workModeReconnMovingSpeed = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeReconnMovingSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeReconnMovingSpeed' in language config file.");
                }
                this.propertyVector.add(workModeReconnMovingSpeed);
            } else if (propertyDataVector.elementAt(0).toString().toUpperCase().equalsIgnoreCase("WorkModeReconnFuelLevelCountDownSpeed")) {
                String workModeReconnFuelLevelCountDownSpeed = "";
                try {
                    workModeReconnFuelLevelCountDownSpeed = this.systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui.unit.unitInfoDisplay.ui.UnitInfoDisplayDetailPanel", "UAVWorkModeReconnFuelLevelCountDownSpeed");
                } catch (Exception e) {
                    this.systemObjects_Env.getErrorLog().severe("Unable to get variable 'weldelor.client.ui.unit.UnitInfoDisplay.ui.UnitInfoDisplayDetailPanel-UAVWorkModeReconnFuelLevelCountDownSpeed' in language config file.");
                }
                this.propertyVector.add(workModeReconnFuelLevelCountDownSpeed);
            } else {
                // An unrecognised key is logged and gets no label. From that point on,
                // propertyVector's indices no longer line up with the table's rows.
                this.systemObjects_Env.getErrorLog().severe("Error, Undefine Propery '" + propertyDataVector.elementAt(0).toString() + "'");
            }
        }
    }

    /**
     * Null until layoutMake has built a table. layoutDelete does not clear it, so it can outlive
     * the table reference.
     */
    public TableModel getDisplayTableModel() {
        return displayTableModel;
    }

    /**
     * Use to Delete Object.
     */
    protected void finalize() {
        // Runs when the garbage collector finalizes the panel. It needs the environment to be set,
        // and the JVM ignores any exception thrown from a finalizer, so a failure here goes
        // unreported.
        disposeObject();
    }

    /**
     * Use to Delete Object.
     */
    public void dispose() {
        // Explicit release with the same effect as finalization: the panel is hidden and, without
        // the look and feel, the table reference is dropped.
        disposeObject();
    }

    /**
     * Use to Delete Object.
     */
    private void disposeObject() {
        // Both release paths come through here, so a change to teardown needs to be made only in
        // this method.
        layoutDelete();
    }
}
