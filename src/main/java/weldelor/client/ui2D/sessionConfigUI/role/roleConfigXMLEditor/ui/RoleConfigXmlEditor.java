/*
 * Shows a role configuration XML file as a JDOM tree and lets the user edit element names, leaf
 * text and attributes in place. createGUI builds all the widgets and must run before
 * buildXMLDocument, which parses the manager's file into its valueDoc and then calls
 * updateXMLTree. Each tree rebuild reselects the remembered row. selectXMLTreeElement then makes
 * that node and its Element the current xmlnode and e, fills the detail fields and the attribute
 * table, and enables the controls. The buttons, Enter in the text fields and finished attribute
 * cell edits all change e directly inside the manager's document.
 */
package weldelor.client.ui2D.sessionConfigUI.role.roleConfigXMLEditor.ui;

import weldelor.client.ui2D.sessionConfigUI.role.roleConfigXmlEditor.RoleConfigXmlEditorMgr;
import weldelor.global.env.Environment;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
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
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class RoleConfigXmlEditor
{
    /**
     * Owns the file and the parsed valueDoc that this editor reads and changes.
     */
    RoleConfigXmlEditorMgr roleConfigXMLEditorMgr;
    public RoleConfigXmlEditor(RoleConfigXmlEditorMgr _roleConfigXMLEditorMgr){ roleConfigXMLEditorMgr = _roleConfigXMLEditorMgr; }
    private Environment systemObjects_Env = null;
    public void systemObjects_SetEnv(Environment _systemsObjects_Env)	{ this.systemObjects_Env = _systemsObjects_Env; }

    public XMLEditorTree xmltree;
    private XmlEditorAttributeTable attribtable;
    private XMLEditorTreeNode xmlnode;
    /**
     * The Element of the selected tree node. Every edit method acts on it, so a selection must
     * come first; the controls that call them stay disabled until then.
     */
    public Element e;
    /**
     * Tree row of the last selection, reapplied after each rebuild. Because it is a row index,
     * after inserts it can land on a different element.
     */
    private int selectedRow = 0;
    private JTextField elementNameText;
    private JTextField elementValueText;
    private JButton applyButton;
    private JButton newChildButton;
    private JButton newAttribButton;

    private JSplitPane northSouthSplitPane;

    /**
     * The left side holds the tree above the attributes, split evenly; the right side holds the
     * details panel. The dividers start 450 pixels from the left and 175 from the top.
     */
    public JPanel createGUI()
    {
        JPanel p = new JPanel(new BorderLayout());

        GridLayout gl = new GridLayout(1, 3);

        JSplitPane jpp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
        jpp.setOneTouchExpandable(true);
        jpp.add(new JScrollPane(createDetailsPanel()));

        JSplitPane jp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
        jp.setOneTouchExpandable(true);
        jp.setAlignmentX(1.0f);
        jp.setRightComponent(jpp);

        jp.setDividerLocation(450);
        jpp.setDividerLocation(175);

        northSouthSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(createXMLTree()),new JScrollPane(createAttributesTable()));

        northSouthSplitPane.setBorder(BorderFactory.createEmptyBorder(0, 1, 1, 1));

        northSouthSplitPane.setDividerSize(2);
        northSouthSplitPane.setResizeWeight(0.5);
        northSouthSplitPane.setDividerLocation(0.5);

        jp.setLeftComponent(northSouthSplitPane);
        p.add(jp, BorderLayout.CENTER);

        return p;
    }
    public void paintComponent(Graphics g) { }

    private JPanel createXMLTree()
    {
        JPanel p = new JPanel(new BorderLayout(5,5));

        xmltree = new XMLEditorTree();

        // Loading is driven by mouse presses, not by selection events, so moving the tree
        // selection with the keyboard does not change e.
        xmltree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                selectXMLTreeElement((JTree)e.getComponent());
            }
        });

        p.add(new JLabel("XML Structure Tree"), BorderLayout.NORTH);
        p.add(xmltree, BorderLayout.CENTER);
        return p;
    }

    private JPanel createAttributesTable()
    {
        // The table keeps a back reference so that finished cell edits can call editAttribute.
        attribtable = new XmlEditorAttributeTable(this);

        attribtable.setModel(getAttribModel());
        attribtable.setRowSelectionAllowed(false);

        JPanel p = new JPanel(new BorderLayout(5,5));

        p.add(new JLabel("Attributes of the selected element"), BorderLayout.NORTH);

        JPanel ap = new JPanel(new BorderLayout());

        ap.add(attribtable.getTableHeader(), BorderLayout.NORTH);
        ap.add(attribtable, BorderLayout.CENTER);

        p.add(ap, BorderLayout.CENTER);
        return p;
    }

    private JPanel createDetailsPanel()
    {
        JPanel p = new JPanel(new BorderLayout(5,5));

        p.add(new JLabel("Element details"), BorderLayout.NORTH);

        JPanel dp = new JPanel(new GridLayout(0, 2));

        elementNameText = new JTextField();
        // Pressing Enter in either field applies both fields at once.
        elementNameText.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                applyChanges();
            }
        });

        elementValueText = new JTextField();
        elementValueText.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                applyChanges();
            }
        }
        );

        dp.add(new JLabel("Name:"));
        dp.add(elementNameText);

        dp.add(new JLabel("Value:"));
        dp.add(elementValueText);

        dp.add(new JLabel());
        dp.add(createApplyChangesButton());

        dp.add(createNewAttributeButton());
        dp.add(createNewChildButton());

        // The controls stay off until a tree element is selected.
        disableDetails();

        JPanel dpp = new JPanel(new BorderLayout());
        dpp.add(dp, BorderLayout.NORTH);

        p.add(dpp, BorderLayout.WEST);
        return p;
    }

    private JButton createApplyChangesButton()
    {
        applyButton = new JButton("Apply Changes");
        // This listens for mouse presses rather than button actions, so it checks isEnabled
        // itself; the other two buttons do the same.
        applyButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                if (!applyButton.isEnabled()) return;
                applyChanges();
            }
        });
        return applyButton;
    }

    private JButton createNewChildButton()
    {
        newChildButton = new JButton("New Child");
        newChildButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                if (!newChildButton.isEnabled()) return;
                addNewChild();
                updateXMLTree();
            }
        }
        );
        return newChildButton;
    }
    private JButton createNewAttributeButton()
    {
        newAttribButton = new JButton("New Attribute");
        newAttribButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(MouseEvent evt)
            {
                if (!newAttribButton.isEnabled()) return;
                addNewAttribute();
                // Here e is the editor's field, because the event is named evt, so the table is
                // refreshed for the current element.
                showAttributes(e);
            }
        }
        );
        return newAttribButton;
    }
    private DefaultTableModel getAttribModel()
    {
        DefaultTableModel attribmodel = new DefaultTableModel();

        attribmodel.addColumn("Name");
        attribmodel.addColumn("Value");

        return attribmodel;
    }
    private void disableDetails()
    {
        elementNameText.setEnabled(false);
        elementValueText.setEnabled(false);
        applyButton.setEnabled(false);
        newChildButton.setEnabled(false);
        newAttribButton.setEnabled(false);
    }
    private void enableDetails()
    {
        elementNameText.setEnabled(true);
        elementValueText.setEnabled(true);
        applyButton.setEnabled(true);
        newChildButton.setEnabled(true);
        newAttribButton.setEnabled(true);
        // Branch elements get no value editing: the value box is emptied, and applyChanges skips
        // setText, which in JDOM replaces all content, including child elements.
        if (!xmlnode.isLeaf())
        {
            elementValueText.setEnabled(false);
            elementValueText.setText("");
        }
    }



    protected void applyChanges()
    {
        try
        {
            // JDOM rejects an invalid XML name with an exception, which is swallowed here. Because
            // the node rename comes second, neither the element nor the node is renamed, yet leaf
            // text is still applied.
            e.setName(elementNameText.getText());
            xmlnode.setName(elementNameText.getText());
        }
        catch (Exception e) { }
        if (xmlnode.isLeaf())
        {
            e.setText(elementValueText.getText());
        }
        // Rebuilding the tree reselects selectedRow, which reloads the fields from the edited
        // element.
        updateXMLTree();
    }
    protected void addNewChild()
    {
        // Adds a child named empty, with no text; the caller rebuilds the tree afterwards.
        e.addContent(new Element("empty"));
    }
    protected void addNewAttribute()
    {
        // Sets the attribute empty="empty". If an attribute of that name exists, JDOM replaces its
        // value, so repeated clicks add no second row.
        e.setAttribute("empty", "empty");
    }
    /**
     * Writes the new pair first and removes the old name only when it changed, so an unchanged
     * name just updates the value. Renaming a to b with value 1 leaves b=1 and no a. Any JDOM
     * failure is rethrown as a bare Exception so that the table can revert.
     */
    public void editAttribute(String name, String value, String oldname, String oldvalue)
        throws Exception
    {
        try
        {
            e.setAttribute(name, value);
            if (!oldname.equals(name))
            {
                e.removeAttribute(oldname);
            }
        }
        catch (Exception ex)
        {
            throw new Exception();
        }
    }
    public void selectXMLTreeElement(JTree t)
    {
        TreePath tp = t.getSelectionPath();
        if (tp == null) { return; }
        // Stored before the node is read, so later rebuilds return to this row.
        selectedRow = xmltree.getRowForPath(tp);

        try { xmlnode = (XMLEditorTreeNode)tp.getLastPathComponent(); }
        catch (NullPointerException e) { return; }

        e = (Element)xmlnode.getValue();

        showElement(e);
        showAttributes(e);
        enableDetails();
    }

    /**
     * JDOM's getValue gives the joined text of all descendants; for branch elements, enableDetails
     * clears it afterwards.
     */
    public void showElement(Element e)
    {
        elementNameText.setText(e.getName());
        elementValueText.setText(e.getValue());
    }
    /**
     * A fresh model is built on each call, so rows from the previous element never remain.
     */
    public void showAttributes(Element e)
    {
        List attribs = e.getAttributes();
        DefaultTableModel model = getAttribModel();
        for (int i = 0; i < attribs.size(); i++)
        {

            Attribute a = (Attribute)attribs.get(i);
            model.addRow(new Object[]{a.getName(), a.getValue()});
        }
        attribtable.setModel(model);
    }
    class XmlEditorAttributeTable extends JTable
    {
        RoleConfigXmlEditor xmleditor;
        public XmlEditorAttributeTable(RoleConfigXmlEditor xmleditor)
        {
            this.xmleditor = xmleditor;
        }

        /**
         * The old cell values are read before super commits the edit, and the new ones after. If
         * editAttribute fails, both cells are written back to their old values.
         */
        public void editingStopped(ChangeEvent evt)
        {
            int row = getEditingRow();
            String oldname = getValueAt(row, 0).toString();
            String oldvalue = getValueAt(row, 1).toString();

            super.editingStopped(evt);

            String name = getValueAt(row, 0).toString();
            String value = getValueAt(row, 1).toString();
            try
            {
                xmleditor.editAttribute(name, value, oldname, oldvalue);
            }
            catch (Exception e)
            {
                setValueAt(oldname, row, 0);
                setValueAt(oldvalue, row, 1);
            }
        }
    }

    public void buildXMLDocument()
    {
        SAXBuilder sb = new SAXBuilder();

        // The controls stay off until updateXMLTree turns them back on through its reselection.
        disableDetails();
        if ("".equals(roleConfigXMLEditorMgr.file.getName())) { updateXMLTree(); return; } // IF NO TEMPLATE ASSIGNED
        try
        {
            // A parse or read failure is logged and clears valueDoc. The finally block still
            // rebuilds, so the tree shows the loaded document, or nothing.
            roleConfigXMLEditorMgr.valueDoc = sb.build(roleConfigXMLEditorMgr.file);

        }
        catch (JDOMException e) { roleConfigXMLEditorMgr.valueDoc = null; systemObjects_Env.getErrorLog().warning("Error: " + e.toString()); }
        catch (IOException e) { roleConfigXMLEditorMgr.valueDoc = null; systemObjects_Env.getErrorLog().warning("Error: " + e.toString()); }
        finally { updateXMLTree(); }
    }
    public void updateXMLTree()
    {
        // expandAll runs before the reselection, so row numbers count the rows of the fully
        // expanded tree.
        xmltree.setModel(buildXMLTree());
        xmltree.expandAll();
        xmltree.setSelectionRow(selectedRow);
        selectXMLTreeElement(xmltree);
    }
    private DefaultTreeModel buildXMLTree()
    {
        // The hidden root has an empty name and value, and the document's root element is its only
        // child. When valueDoc is null, the exception from getRootElement is caught, leaving an
        // empty tree.
        XMLEditorTreeNode root = new XMLEditorTreeNode("", "");
        DefaultTreeModel model = new DefaultTreeModel(root);

        try
        {
            Element e = roleConfigXMLEditorMgr.valueDoc.getRootElement();
            root.add(buildChildren(e));
        }
        catch (NullPointerException e) { }

        return model;
    }

    /**
     * Recursive: makes one node per element, naming it after the element and keeping the Element
     * as its value. Text and attributes get no nodes.
     */
    private XMLEditorTreeNode buildChildren(Element e)
    {
        XMLEditorTreeNode me = new XMLEditorTreeNode(e.getName(), e);
        List c = e.getChildren();

        for (int i = 0; i < c.size(); i++)
        {
            Element ec = (Element)c.get(i);

            XMLEditorTreeNode child = buildChildren(ec);
            me.add(child);
        }
        return me;
    }
    class XMLEditorTree extends JTree
    {
        public XMLEditorTree()
        {
            setRootVisible(false);
            setExpandsSelectedPaths(true);
            setShowsRootHandles(true);

            setExpandsSelectedPaths(true);
            setScrollsOnExpand(true);
        }

        public void expandAll()
        {
            // getRowCount is re-read on every pass, so rows revealed by an expansion are expanded
            // too, down to the deepest level.
            for (int i = 0; i < getRowCount(); i++) { expandRow(i); }
        }

        public void expandUpTo(int row)
        {
            for (int i = 0; i < row; i++) { expandRow(i); }
        }

        public void collapseAll()
        {
            // Runs from the last row upward, so a collapse never shifts the rows still to be
            // visited.
            for (int i = getRowCount() - 1; i >= 0; i--) { collapseRow(i); }
        }
    }
    class XMLEditorTreeNode extends DefaultMutableTreeNode
    {
        /**
         * _name is the label shown, through toString; _value holds the JDOM Element, or an empty
         * string for the hidden root.
         */
        public String _name;
        public Object _value;
        public XMLEditorTreeNode(String _name, Object _value)
        {
            this._name = _name;
            this._value = _value;
        }

        public String getName() { return _name; }
        public void setName(String name) { _name = name; }

        public Object getValue() { return _value; }
        public void setValue(Object value) { _value = value; }

        public String toString() { return _name; }
    }
}
