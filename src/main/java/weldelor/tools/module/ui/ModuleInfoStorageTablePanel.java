/*
 * Shows the modules held in a ModuleInfoStorage as a read-only Swing table of name, state and date
 * inside a titled scroll panel. Callers set the UIEnv and the storage, then call doInit, which
 * builds the table once from the storage's current contents. Headers, minimum column widths, the
 * panel label and the state words all come from UIEnv settings under this class's name. A
 * selection listener can be attached only after doInit, and dispose and finalize hide the panel
 * and drop the table and loggers.
 */
package weldelor.tools.module.ui;

import weldelor.tools.module.ModuleInfoStorage;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.ImageObserver;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * JPanel already implements ImageObserver through Component, so naming the interface adds no
 * method to write here.
 */
public class ModuleInfoStorageTablePanel extends JPanel implements ImageObserver {
    protected transient Logger errorLog;
    protected transient Logger infoLog;
    /**
     * doInit calls this again, so loggers cleared by dispose come back when the panel is
     * initialized again.
     */
    public void initLoggers () {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }
    
    //config
    protected Hashtable configUIHT;
    public void setConfigUIHT (Hashtable configUIHT) {this.configUIHT = configUIHT;}
        
    private UIEnv uiEnv;
    /**
     * Must be set before doInit, because layoutMake and both vector builders read their
     * configuration and colours through it.
     */
    public void setUIEnv (UIEnv uiEnv) {this.uiEnv = uiEnv;}
    public UIEnv getUIEnv () {return uiEnv;}

    private ModuleInfoStorage moduleInfoStorage = null;
    private javax.swing.event.ListSelectionListener listSelectionListener;

    private JTable infoTable;
    private TableModel infoTableModel;
    /**
     * Must be set before doInit, since layoutMake reads the rows from it only once, when it builds
     * the table.
     */
    public void setModuleInfoStorage (ModuleInfoStorage moduleInfoStorage) {this.moduleInfoStorage = moduleInfoStorage;} 
    public ModuleInfoStorage getModuleInfoStorage () {return moduleInfoStorage;}
    /**
     * Without doInit, infoTable is null and this throws a NullPointerException. Each call adds one
     * more listener to the selection model without removing the earlier one.
     */
    public void setListSelectionListener (javax.swing.event.ListSelectionListener listSelectionListener) {
        this.listSelectionListener = listSelectionListener;
        ListSelectionModel rowSM = infoTable.getSelectionModel();
        rowSM.addListSelectionListener (listSelectionListener);
    }
    private javax.swing.event.ListSelectionListener getListSelectionListener () {return listSelectionListener;}

    public ModuleInfoStorageTablePanel () {
        infoLog = Logger.getLogger("InfoLog");
        errorLog = Logger.getLogger("ErrorLog");
    }

    //-----------------------------------------------------------------------------------
    // do init
    public void doInit () {
        initLoggers();
        // Any exception from layoutMake, such as a missing uiEnv or storage, is logged as a
        // warning instead of being thrown, which leaves the panel without its table.
        try {
            layoutMake ();
        } catch (Exception e) {
            errorLog.warning("Error: " + e.toString());
        }
    }
    
    //-----------------------------------------------------------------------------------
    // create layout
    protected void layoutMake () {
        //general
        Border emptyBorder = BorderFactory.createEmptyBorder (0,0,0,0);
        
        //table
        Vector columnData = new Vector ();
        Vector columnNames = new Vector ();
        // Rows are built before headers, and JTable takes the two vectors as the rows and column
        // names of its default model.
        columnData = createColumnDataVector (columnData);
        columnNames = createColumnNamesVector (columnNames);
        infoTable = new JTable (columnData, columnNames);
        infoTableModel = infoTable.getModel();
        TableColumn column = null;
        // Columns 0 to 2 exist because createColumnNamesVector adds exactly three names, and their
        // minimum widths come from the ColumnWidth1 to ColumnWidth3 settings.
        column = infoTable.getColumnModel().getColumn(0);
        int width = uiEnv.parseConfigUIInteger ("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "ColumnWidth1");
            column.setMinWidth (width);
        column = infoTable.getColumnModel().getColumn(1);
        width = uiEnv.parseConfigUIInteger ("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "ColumnWidth2");
            column.setMinWidth (width);
        column = infoTable.getColumnModel().getColumn(2);
        width = uiEnv.parseConfigUIInteger ("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "ColumnWidth3");
            column.setMinWidth (width);
        if (!uiEnv.getUseLookAndFeel()) {infoTable.setBackground(uiEnv.globalColorBackground);}
        infoTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        infoTable.setDragEnabled(false);
        infoTable.setShowHorizontalLines(false);
        infoTable.setShowVerticalLines(false);
        infoTable.getTableHeader().setBorder(emptyBorder);
        // Disabled and unfocusable, the table is display-only, even though its vector-based
        // default model would report every cell editable.
        infoTable.setEnabled(false);
        infoTable.setVisible(true);
        if (!uiEnv.getUseLookAndFeel()) {infoTable.setBackground(uiEnv.globalColorBackground);}
        infoTable.setFocusable(false);
        infoTable.setAlignmentX (infoTable.LEFT_ALIGNMENT);
        infoTable.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);

        //scroll pane
        JScrollPane infoTableScrollPane = new JScrollPane (infoTable);
        infoTableScrollPane.setVerticalScrollBarPolicy (infoTableScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        infoTableScrollPane.setHorizontalScrollBarPolicy (infoTableScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        if (!uiEnv.getUseLookAndFeel()) {infoTableScrollPane.setBackground(uiEnv.globalColorBackground);}
        // layout
        setLayout (new BoxLayout(this,BoxLayout.Y_AXIS));
        // The title is the configured label padded with one space on each side, drawn in a plain
        // font with the panel's current font name and size. The inner empty border adds 1, 5, 8
        // and 5 pixels at top, left, bottom and right.
        setBorder (BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(null, " "+uiEnv.parseConfigLanguageString ("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "PanelLabel")+" ", TitledBorder.LEFT, TitledBorder.TOP, new Font(getFont().getFontName(), Font.PLAIN, getFont().getSize())), BorderFactory.createEmptyBorder (1, 5, 8, 5)));
        add (infoTableScrollPane);
        
        //update
        infoTable.doLayout();

    }
    
    
    //-----------------------------------------------------------------------------------
    // delete layout
    public void layoutDelete () {
        // Only the table reference is dropped while the scroll pane stays added, so afterwards
        // getInfoTable returns null and setListSelectionListener or the width setters throw.
        setVisible(false);
        infoTable = null;
    }

    //-----------------------------------------------------------------------------------
    // update layout
    private void layoutUpdate () {
        validate();
        invalidate();
        
    }
        
    
    //-----------------------------------------------------------------------------------
    private void setColumnWidth (Vector vector) {
        TableColumn column = null;
        // Each element's text is parsed as an integer and used as both the preferred and minimum
        // width of column i, so elements "120" and "80" give columns 0 and 1 widths of 120 and 80.
        // Non-numeric text throws NumberFormatException, and more elements than columns makes
        // getColumn throw.
        for (int i = 0; i < vector.size(); i++) {
            column = infoTable.getColumnModel().getColumn(i);
            column.setPreferredWidth (new Integer (vector.elementAt(i).toString()));
            column.setMinWidth (new Integer (vector.elementAt(i).toString()));
        }
    }

    //-----------------------------------------------------------------------------------
    private void setSize (Vector vector) {
        // Overloads Component.setSize only by parameter type: it sets column widths exactly as
        // setColumnWidth does and leaves the panel's size alone.
        TableColumn column = null;
        for (int i = 0; i < vector.size(); i++) {
            column = infoTable.getColumnModel().getColumn(i);
            column.setPreferredWidth (new Integer (vector.elementAt(i).toString()));
            column.setMinWidth (new Integer (vector.elementAt(i).toString()));
        }
    }


    //-----------------------------------------------------------------------------------
    public void paintComponent (Graphics g) {
        super.paintComponent (g);

        layoutUpdate();
    }

    
    //-----------------------------------------------------------------------------------
    public Vector createColumnNamesVector (Vector colums) {
        // Header order must match the row order built by createColumnDataVector: name, state,
        // date.
        colums.add(uiEnv.parseConfigLanguageString("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "ColumnName1"));
        colums.add(uiEnv.parseConfigLanguageString("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "ColumnName2"));
        colums.add(uiEnv.parseConfigLanguageString("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "ColumnName3"));
        return colums;
    }

    //-----------------------------------------------------------------------------------
    // one row per module: name, state, date
    public Vector createColumnDataVector (Vector data) {
        Vector columns = null;

        // Reads getModuleInfoArray()[i] for each i below size(), so the array must hold at least
        // size() entries.
        for (int i=0; i< moduleInfoStorage.size(); i++) {
            columns = new Vector ();
            columns.add(moduleInfoStorage.getModuleInfoArray()[i].getIDName());
            // The new-session flag wins over the analysis flag. New-session true gives
            // StateEnabled whatever the analysis flag is, new-session false with analysis true
            // gives StateExpired, and both false give StateDisabled.
            boolean active = moduleInfoStorage.getModuleInfoArray()[i].getCanUseModuleInNewSession();
            if (active) {
                columns.add(uiEnv.parseConfigLanguageString("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "StateEnabled"));
            }
            else {
                boolean inAnalysis = moduleInfoStorage.getModuleInfoArray()[i].getCanUseModuleInAnalysis();
                if (inAnalysis) {
                    columns.add(uiEnv.parseConfigLanguageString("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "StateExpired"));
                }
                else {
                    columns.add(uiEnv.parseConfigLanguageString("weldelor.tools.module.ui.ModuleInfoStorageTablePanel", "StateDisabled"));
                }
            }
            // The date string is shown as stored, so the empty default gives a blank cell.
            columns.add(moduleInfoStorage.getModuleInfoArray()[i].getExperienceDate());
            data.add(columns);
        }
        return data;
    }

    //-----------------------------------------------------------------------------------
    public JTable getInfoTable () {
        return infoTable;
    }

    public TableModel getInfoTableModel () {
        return infoTableModel;
    }


    //-----------------------------------------------------------------------------------
    // property change handler
    public void propertyChange(PropertyChangeEvent evt) {  

    }
    
    //-----------------------------------------------------------------------------------
    protected void finalize() {
        disposeObject();
    }

    public void dispose() {
        disposeObject();
    }
    
    private void disposeObject() {
        // Hides the panel and drops the table and loggers, while the scroll pane stays added and
        // uiEnv, the storage and the listener stay set.
        layoutDelete ();
        configUIHT=null;
        errorLog=null;
        infoLog=null;
    }
}
