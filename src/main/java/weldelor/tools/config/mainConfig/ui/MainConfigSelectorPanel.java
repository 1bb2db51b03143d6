/*
 * Turns the manager's flat configNodeList into a JTree in doInit and passes selections on to the
 * manager. The tree node that setSelectorTreeNode stores on each config node links the two in both
 * directions: the second pass attaches it under its parent's stored node, and valueChanged hands
 * the selected one to mainConfigMgr.startEditing. setMainConfigMgr must be called before doInit.
 */
package weldelor.tools.config.mainConfig.ui;

import weldelor.tools.config.mainConfig.MainConfigMgr;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the manager's config nodes, placed under their parent node ID (NODE_NAME_ROOT for top
 * nodes). Selecting a node starts editing it. Build it after all nodes are added.
 */
public class MainConfigSelectorPanel extends JPanel implements TreeSelectionListener {

    private UIEnv uiEnv;
    private MainConfigMgr mainConfigMgr;
    private JTree tree;

    public void setUIEnv(UIEnv uiEnv) { this.uiEnv = uiEnv; }
    public void setMainConfigMgr(MainConfigMgr mainConfigMgr) { this.mainConfigMgr = mainConfigMgr; }

    public void doInit() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
        // Every node gets its tree node first, so a child may be listed before its parent.
        for (int i = 0; i < mainConfigMgr.configNodeList.size(); i++) {
            MainConfigNodeInterface node = (MainConfigNodeInterface) mainConfigMgr.configNodeList.elementAt(i);
            node.setSelectorTreeNode(new DefaultMutableTreeNode(node.getNodeText()));
        }
        for (int i = 0; i < mainConfigMgr.configNodeList.size(); i++) {
            MainConfigNodeInterface node = (MainConfigNodeInterface) mainConfigMgr.configNodeList.elementAt(i);
            // When getConfigNodeWithID returns null, the node is treated like one under
            // NODE_NAME_ROOT and shows at the top level.
            MainConfigNodeInterface parent = MainConfigInterface.NODE_NAME_ROOT.equals(node.getNodeParentID())
                    ? null : mainConfigMgr.getConfigNodeWithID(node.getNodeParentID());
            (parent == null ? root : parent.getSelectorTreeNode()).add(node.getSelectorTreeNode());
        }

        tree = new JTree(root);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // getRowCount is read again on each pass, and expanding a row adds its children as rows
        // below it, so the loop reaches them as well and the whole tree ends up open.
        for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
        tree.addTreeSelectionListener(this);

        setLayout(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode selected = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // The selection can be empty, for example after it is cleared, and then nothing is passed
        // on for editing.
        if (selected != null) mainConfigMgr.startEditing(selected);
    }
}
