/*
 * Edits the manager's valueDoc JDOM document in place: a tree of its elements, an attribute table,
 * and name and text fields for the element pressed in the tree. Pressing a tree node calls
 * selectXMLTreeElement, which sets the shared fields xmlnode and e that every edit then writes to.
 * The button and field listeners call back into applyChanges, addNewAttribute and addNewChild, and
 * the add-child and apply paths rebuild the tree with updateXMLTree, which selects the root
 * element again.
 */
package weldelor.tools.xml.xmlEditor.ui;

import weldelor.tools.xml.xmlEditor.XmlEditorMgr;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;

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

/**
 * Single-document XML editor on the manager's valueDoc, without default values: element tree,
 * attribute table, and name and text of the element pressed in the tree.
 */
public class XMLEditor extends JPanel {

    private final XmlEditorMgr xmlEditorMgr;
    private JTree xmltree;
    private JTable attribtable;
    private JTextField elementNameText;
    private JTextField elementValueText;
    /**
     * The tree node of e. Whether it is a leaf decides if the value field edits the element's
     * text.
     */
    private DefaultMutableTreeNode xmlnode;
    /**
     * Null until a node is selected, so the edit methods do nothing before that. The listener
     * classes read it as owner.e.
     */
    public Element e;

    public XMLEditor(XmlEditorMgr xmlEditorMgr) {
        this.xmlEditorMgr = xmlEditorMgr;
        setLayout(new BorderLayout());

        // A hidden placeholder root, so the visible top node and row 0 are the document's root
        // element.
        xmltree = new JTree(new DefaultMutableTreeNode(""));
        xmltree.setRootVisible(false);
        xmltree.setShowsRootHandles(true);
        xmltree.addMouseListener(new XMLEditorTreeMouseAdapter(this));

        attribtable = new JTable(new DefaultTableModel(new Object[]{"Name", "Value"}, 0)) {
            // The old name and value are read before super.editingStopped puts the typed text into
            // the model. The catch can then put them back when JDOM rejects the change, for
            // example an illegal attribute name.
            public void editingStopped(ChangeEvent evt) {
                int row = getEditingRow();
                String oldname = getValueAt(row, 0).toString();
                String oldvalue = getValueAt(row, 1).toString();
                super.editingStopped(evt);
                try {
                    String newname = getValueAt(row, 0).toString();
                    // The new attribute is set before the old one is removed, so a rejected new
                    // name leaves the old attribute in place. Renaming "id" to "key" sets key to
                    // the value and then removes id, while an unchanged name only updates the
                    // value.
                    e.setAttribute(newname, getValueAt(row, 1).toString());
                    if (!newname.equals(oldname)) e.removeAttribute(oldname);
                } catch (Exception ex) {
                    setValueAt(oldname, row, 0);
                    setValueAt(oldvalue, row, 1);
                }
            }
        };

        elementNameText = new JTextField();
        elementNameText.addActionListener(new XMLEditorApplyActionListener(this));
        elementValueText = new JTextField();
        elementValueText.addActionListener(new XMLEditorApplyActionListenerAlt(this));
        JButton applyButton = new JButton("Apply Changes");
        applyButton.addMouseListener(new XMLEditorApplyMouseAdapter(this));
        JButton newAttribButton = new JButton("New Attribute");
        newAttribButton.addMouseListener(new XMLEditorAddAttributeMouseAdapter(this));
        JButton newChildButton = new JButton("New Child");
        newChildButton.addMouseListener(new XMLEditorAddChildMouseAdapter(this));

        JPanel dp = new JPanel(new GridLayout(0, 2));
        dp.add(new JLabel("Name:"));
        dp.add(elementNameText);
        dp.add(new JLabel("Value:"));
        dp.add(elementValueText);
        dp.add(new JLabel());
        dp.add(applyButton);
        dp.add(newAttribButton);
        dp.add(newChildButton);

        JSplitPane east = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(attribtable), dp);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(xmltree), east), BorderLayout.CENTER);
    }

    protected void applyChanges() {
        if (e == null) return;
        try {
            // JDOM throws on an illegal element name. That name is then skipped and the rest of
            // apply still runs.
            e.setName(elementNameText.getText());
        } catch (Exception ex) {
        }
        // Only leaves get their text set, because JDOM setText replaces all content and would drop
        // the child elements of an inner node.
        if (xmlnode.isLeaf()) e.setText(elementValueText.getText());
        // The rebuild shows the new name, but the selection then moves back to the root element.
        updateXMLTree();
    }

    protected void addNewChild() {
        // The new child is not shown until the tree is rebuilt, which the add-child listener does
        // right after this call.
        if (e != null) e.addContent(new Element("empty"));
    }

    protected void addNewAttribute() {
        // Setting "empty" again just overwrites it, so repeated presses still give one "empty"
        // attribute.
        if (e != null) e.setAttribute("empty", "empty");
    }

    public void selectXMLTreeElement(JTree t) {
        TreePath tp = t.getSelectionPath();
        if (tp == null) return;
        xmlnode = (DefaultMutableTreeNode) tp.getLastPathComponent();
        // The user object is an Element, because buildChildren stores one in each visible node.
        e = (Element) xmlnode.getUserObject();
        elementNameText.setText(e.getName());
        elementValueText.setText(xmlnode.isLeaf() ? e.getText() : "");
        showAttributes(e);
    }

    public void showAttributes(Element e) {
        if (e == null) return;
        DefaultTableModel model = new DefaultTableModel(new Object[]{"Name", "Value"}, 0);
        List attribs = e.getAttributes();
        for (int i = 0; i < attribs.size(); i++) {
            Attribute a = (Attribute) attribs.get(i);
            model.addRow(new Object[]{a.getName(), a.getValue()});
        }
        // A new model replaces the table contents, so rows from the element shown before are not
        // kept.
        attribtable.setModel(model);
    }

    /** Rebuilds the tree from valueDoc and selects its root element again. */
    public void updateXMLTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
        // With no valueDoc the tree stays empty and the current e is kept.
        if (xmlEditorMgr.valueDoc != null) root.add(buildChildren(xmlEditorMgr.valueDoc.getRootElement()));
        xmltree.setModel(new DefaultTreeModel(root));
        // getRowCount grows as rows expand, so the loop also reaches the newly shown rows and
        // opens the whole tree.
        for (int i = 0; i < xmltree.getRowCount(); i++) xmltree.expandRow(i);
        if (xmltree.getRowCount() > 0) {
            xmltree.setSelectionRow(0);
            selectXMLTreeElement(xmltree);
        }
    }

    private DefaultMutableTreeNode buildChildren(Element element) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(element) {
            // Makes the tree label the element name and not the default text of the Element.
            public String toString() { return ((Element) getUserObject()).getName(); }
        };
        List children = element.getChildren();
        // Only element children become nodes, so text content shows only in the value field.
        for (int i = 0; i < children.size(); i++) node.add(buildChildren((Element) children.get(i)));
        return node;
    }
}
