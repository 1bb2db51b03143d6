/*
 * Edits a JDOM document held by the manager. updateXMLTree builds a tree of XMLEditorTreeNode from
 * valueDoc, pairing each element with the defaultDoc element at the same position. Selecting a
 * node loads its element into the name and value fields and the attribute table, and enables the
 * detail controls. Edits from the fields, the table and the buttons change the selected element
 * (eValue) in place and then call setEdited. uiEnv must be set before doInit, xmlEditorMgr before
 * updateXMLTree, and the config panel and manager before the first edit.
 */
package weldelor.tools.xml.xmlEditor.ui;

import weldelor.tools.config.mainConfig.MainConfigMgr;
import weldelor.tools.config.mainConfig.ui.MainConfigFileInfoPanel;
import weldelor.tools.ui.lookAndFeel.UIEnv;
import weldelor.tools.xml.xmlEditor.XmlEditorMgr;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Edits the manager's valueDoc: element tree on the left; attribute table (with the default
 * values when defaultDocVisible) and element name and text on the right. Every edit enables Save
 * and marks the active configuration as edited.
 */
public class XmlEditorPanel extends JPanel implements TreeSelectionListener {

    private XmlEditorMgr xmlEditorMgr;
    private UIEnv uiEnv;
    private MainConfigFileInfoPanel mainConfigFileInfoPanel;
    private MainConfigMgr mainConfigMgr;

    public void setXmlEditorMgr(XmlEditorMgr xmlEditorMgr) { this.xmlEditorMgr = xmlEditorMgr; }
    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setMainConfigFileInfoPanel(MainConfigFileInfoPanel panel) { mainConfigFileInfoPanel = panel; }
    public void setMainConfigMgr(MainConfigMgr mainConfigMgr) { this.mainConfigMgr = mainConfigMgr; }

    /**
     * Read each time getAttribModel builds a model, so a change shows at the next table rebuild;
     * when false the model has two columns and DefaultTableModel cuts the default value that
     * showAttributesOld puts in each row.
     */
    public boolean defaultDocVisible = false;

    private JTree xmltree;
    private JTable attribtable;
    private JTextField elementNameText;
    private JTextField elementValueText;
    private JButton applyButton;
    private JButton newChildButton;
    private JButton newAttribButton;

    /**
     * The current selection, set together only by valueChanged; they stay null until a node with
     * an element is selected.
     */
    private XMLEditorTreeNode xmlnodeValue;
    public Element eValue;
    public Element eDefault;

    /**
     * Builds the components once. The panel listens to its own tree, so valueChanged also runs for
     * selections made in code by updateXMLTree.
     */
    public void doInit() {
        setLayout(new BorderLayout());
        TitledBorder titleBorder = BorderFactory.createTitledBorder(null,
                " " + uiEnv.parseConfigLanguageString("weldelor.tools.xml.xmlEditor.ui.XmlEditorPanel", "PanelLabel") + " ",
                TitledBorder.LEFT, TitledBorder.TOP, new Font(getFont().getFontName(), Font.PLAIN, getFont().getSize()));
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 2, 2, 2),
                BorderFactory.createCompoundBorder(titleBorder, BorderFactory.createEmptyBorder(2, 2, 2, 2))));

        // A hidden placeholder root with no element; valueChanged ignores nodes whose value is
        // null, so selecting it changes nothing.
        xmltree = new JTree(new DefaultTreeModel(new XMLEditorTreeNode("", null, null)));
        xmltree.setRootVisible(false);
        xmltree.setShowsRootHandles(true);
        // With single selection, getLastSelectedPathComponent names the one element being edited.
        xmltree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        xmltree.addTreeSelectionListener(this);

        attribtable = new JTable(getAttribModel()) {
            // The old cells are read before the edit is committed, so a refused edit can be undone.
            public void editingStopped(ChangeEvent evt) {
                // The row is read before super.editingStopped, which ends editing, after which the
                // table reports no editing row; only column 1 is editable, so oldname still names
                // the edited attribute.
                int row = getEditingRow();
                String oldname = getValueAt(row, 0).toString();
                String oldvalue = getValueAt(row, 1).toString();
                super.editingStopped(evt);
                String value = getValueAt(row, 1).toString();
                try {
                    // If JDOM rejects the value, the catch puts the old text back in the cell, so
                    // the table keeps showing what the element holds.
                    editAttribute(oldname, value);
                } catch (Exception ex) {
                    setValueAt(oldvalue, row, 1);
                }
            }
        };

        // Extra height goes 70 percent to the attribute table; extra width at 204 goes 40 percent
        // to the tree.
        JSplitPane eastSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(attribtable), createDetailsPanel());
        eastSplitPane.setResizeWeight(0.7);
        JSplitPane westEastSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(xmltree), eastSplitPane);
        westEastSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 1, 1, 1));
        westEastSplitPane.setDividerSize(5);
        westEastSplitPane.setResizeWeight(0.4);
        add(westEastSplitPane, BorderLayout.CENTER);
    }

    private JPanel createDetailsPanel() {
        elementNameText = new JTextField();
        // Pressing Enter in either field applies both fields, as the Apply button does.
        elementNameText.addActionListener(new XmlEditorPanelApplyActionListener(this));
        elementValueText = new JTextField();
        elementValueText.addActionListener(new XmlEditorPanelApplyActionListenerAlt(this));
        applyButton = new JButton("Apply Changes");
        // The buttons react to mouse presses, not keyboard activation; each owner method returns
        // early unless its button is enabled.
        applyButton.addMouseListener(new XmlEditorPanelApplyMouseAdapter(this));
        newAttribButton = new JButton("New Attribute");
        newAttribButton.addMouseListener(new XmlEditorPanelAddAttributeMouseAdapter(this));
        newChildButton = new JButton("New Child");
        newChildButton.addMouseListener(new XmlEditorPanelAddChildMouseAdapter(this));

        // Zero rows means any number of two-column rows: the eight components make four rows, with
        // the blank label pushing Apply into the right column.
        JPanel dp = new JPanel(new GridLayout(0, 2));
        dp.add(new JLabel("Name:"));
        dp.add(elementNameText);
        dp.add(new JLabel("Value:"));
        dp.add(elementValueText);
        dp.add(new JLabel());
        dp.add(applyButton);
        dp.add(newAttribButton);
        dp.add(newChildButton);
        // Called before any node is selected; see setDetailsEnabled.
        setDetailsEnabled(false);

        JPanel p = new JPanel(new BorderLayout(5, 5));
        p.add(new JLabel("Element details"), BorderLayout.NORTH);
        p.add(dp, BorderLayout.CENTER);
        return p;
    }

    /**
     * A fresh model on every call; only the Value column (index 1) is editable, so attribute names
     * cannot be changed in the table.
     */
    private DefaultTableModel getAttribModel() {
        DefaultTableModel model = new DefaultTableModel() {
            public boolean isCellEditable(int row, int column) { return column == 1; }
        };
        model.addColumn("Property");
        model.addColumn("Value");
        if (defaultDocVisible) model.addColumn("Default");
        return model;
    }

    /**
     * When enabled is false, the && stops before xmlnodeValue is read, which lets
     * createDetailsPanel call this while no node is selected.
     */
    private void setDetailsEnabled(boolean enabled) {
        elementNameText.setEnabled(enabled);
        // Only a leaf element takes text; for a parent the field stays empty and locked.
        elementValueText.setEnabled(enabled && xmlnodeValue.isLeaf());
        applyButton.setEnabled(enabled);
        newAttribButton.setEnabled(enabled);
        newChildButton.setEnabled(enabled);
    }

    /**
     * Marks unsaved work: enables the config panel's save button and flags the active
     * configuration as edited.
     */
    private void setEdited() {
        mainConfigFileInfoPanel.saveButton.setEnabled(true);
        mainConfigMgr.currentActiveConfigEdited = true;
    }

    /**
     * The enabled check stands for "an element is selected", since only valueChanged enables the
     * button. Text is written only to leaves because JDOM's setText replaces all content, children
     * included. The tree is then rebuilt so a new name shows, and the selection returns to the
     * same row.
     */
    protected void applyChanges() {
        if (!applyButton.isEnabled()) return;
        // An illegal XML name is refused by JDOM and the element keeps its name.
        try {
            eValue.setName(elementNameText.getText());
        } catch (Exception ex) {
        }
        if (xmlnodeValue.isLeaf()) eValue.setText(elementValueText.getText());
        setEdited();
        updateXMLTree();
    }

    /**
     * The selected node becomes a parent only when the tree is rebuilt, which the child-button
     * adapter does right after this call.
     */
    protected void addNewChild() {
        if (!newChildButton.isEnabled()) return;
        eValue.addContent(new Element("empty"));
        setEdited();
    }

    /**
     * setAttribute replaces an attribute of the same name, so while "empty" exists, further
     * presses add nothing.
     */
    protected void addNewAttribute() {
        if (!newAttribButton.isEnabled()) return;
        eValue.setAttribute("empty", "empty");
        setEdited();
    }

    private void editAttribute(String name, String value) {
        eValue.setAttribute(name, value);
        setEdited();
    }

    /** Lists the attributes of eValue; the default column shows eDefault's attribute of the same name. */
    public void showAttributesOld(Element eValue, Element eDefault) {
        // Each call swaps in a new model, dropping the old rows.
        DefaultTableModel model = getAttribModel();
        List attribs = eValue.getAttributes();
        for (int i = 0; i < attribs.size(); i++) {
            Attribute a = (Attribute) attribs.get(i);
            // The default is looked up by attribute name in the paired default element; a missing
            // element or attribute shows as an empty string.
            String defaultValue = eDefault == null ? null : eDefault.getAttributeValue(a.getName());
            model.addRow(new Object[]{a.getName(), a.getValue(), defaultValue == null ? "" : defaultValue});
        }
        attribtable.setModel(model);
    }

    public void stopEditing() {
        if (attribtable.isEditing()) attribtable.getCellEditor().stopCellEditing();
    }

    /** Rebuilds the tree from the manager's documents and selects the row shown before, or the root. */
    public void updateXMLTree() {
        // Selection is kept by row index, not by element: with row 3 selected and 5 rows after the
        // rebuild, row 3 is selected again, even if an added child has moved another element
        // there; -1 (no selection) or a row past the end selects row 0.
        int row = xmltree.getMinSelectionRow();
        XMLEditorTreeNode root = new XMLEditorTreeNode("", null, null);
        if (xmlEditorMgr.valueDoc != null) {
            root.add(buildChildren(xmlEditorMgr.valueDoc.getRootElement(),
                    xmlEditorMgr.defaultDoc == null ? null : xmlEditorMgr.defaultDoc.getRootElement()));
        }
        xmltree.setModel(new DefaultTreeModel(root));
        // getRowCount grows as each row expands, so the loop also reaches rows it has just
        // revealed and leaves the whole tree open.
        for (int i = 0; i < xmltree.getRowCount(); i++) xmltree.expandRow(i);
        if (xmltree.getRowCount() > 0) {
            // Setting the selection fires valueChanged, which reloads the fields and table from
            // the new node.
            xmltree.setSelectionRow(row >= 0 && row < xmltree.getRowCount() ? row : 0);
        } else {
            // No document: clear the table and lock the details.
            attribtable.setModel(getAttribModel());
            setDetailsEnabled(false);
        }
    }

    /** Default children are paired by position; a value child without a default counterpart gets none. */
    private XMLEditorTreeNode buildChildren(Element eValue, Element eDefault) {
        // Children are paired by index: value children a, b, c with default children a, b give c a
        // null default; a child inserted first shifts every later pair by one.
        XMLEditorTreeNode node = new XMLEditorTreeNode(eValue.getName(), eValue, eDefault);
        List cValue = eValue.getChildren();
        List cDefault = eDefault == null ? null : eDefault.getChildren();
        for (int i = 0; i < cValue.size(); i++) {
            Element ecDefault = cDefault != null && i < cDefault.size() ? (Element) cDefault.get(i) : null;
            node.add(buildChildren((Element) cValue.get(i), ecDefault));
        }
        return node;
    }

    public void valueChanged(TreeSelectionEvent e) {
        XMLEditorTreeNode node = (XMLEditorTreeNode) xmltree.getLastSelectedPathComponent();
        // A cleared selection or the placeholder root keeps the previous element selected for
        // editing.
        if (node == null || node.value == null) return;
        xmlnodeValue = node;
        eValue = node.value;
        eDefault = node.defaultValue;
        elementNameText.setText(eValue.getName());
        // A parent shows an empty value field, as it cannot take text here.
        elementValueText.setText(xmlnodeValue.isLeaf() ? eValue.getText() : "");
        showAttributesOld(eValue, eDefault);
        setDetailsEnabled(true);
    }

    /** Tree node holding the value element and its default counterpart. */
    class XMLEditorTreeNode extends DefaultMutableTreeNode {
        /**
         * The element this node edits, and its positional counterpart in the default document or
         * null.
         */
        final Element value;
        final Element defaultValue;

        XMLEditorTreeNode(String name, Element value, Element defaultValue) {
            super(name);
            this.value = value;
            this.defaultValue = defaultValue;
        }
    }
}
