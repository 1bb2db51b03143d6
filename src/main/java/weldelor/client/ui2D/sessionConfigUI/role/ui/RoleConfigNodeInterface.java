/*
 * Declares what a role configuration tree node offers beyond MainConfigInterface: the parent ID,
 * own ID and display text used to place and label it in a tree, a settable link to its Swing tree
 * node, and operations to create, edit, import, export, load defaults for and save its
 * configuration.
 */
package weldelor.client.ui2D.sessionConfigUI.role.ui;

import weldelor.tools.config.mainConfig.ui.MainConfigInterface;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 RoleConfigNodeInterface defines the methods required for interacting with a tree node object.
 */
public interface RoleConfigNodeInterface
        extends MainConfigInterface
{

    public String getNodeParentID();
    public String getNodeID();
    public String getNodeText();

    public void setSelectorTreeNode( DefaultMutableTreeNode treeNode );
    public DefaultMutableTreeNode getSelectorTreeNode();
    public void createDefaultConfig();
    public void editConfig();
    public void importConfig(String filePathAndName);
    public void exportConfig(String filePathAndName);
    public void loadDefaultConfig();
    public void saveConfig();
    public void saveConfigQuestion();
}
