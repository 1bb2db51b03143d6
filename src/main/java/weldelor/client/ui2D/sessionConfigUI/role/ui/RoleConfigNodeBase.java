/*
 * Holds the identity of one role configuration node and its link into a tree: a parent ID, its own
 * ID, the display text and the Swing tree node that shows it, each with a getter and setter. The
 * two IDs and the text start as "ABC", and the tree node starts as null until it is set. Every
 * configuration operation required by MainConfigNodeInterface has an empty body here, so calling
 * any of them has no effect unless a subclass overrides it.
 */
package weldelor.client.ui2D.sessionConfigUI.role.ui;

import weldelor.client.ui2D.sessionConfigUI.role.RoleConfigMgr;
import weldelor.tools.config.mainConfig.ui.MainConfigNodeInterface;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 RoleConfigNodeBase is a base implementation of a role configuration node.
 */
public class RoleConfigNodeBase
        implements MainConfigNodeInterface
{


    public void setRoleConfigMgr(RoleConfigMgr roleConfigMgr)
    {
        this.roleConfigMgr = roleConfigMgr;
    }

    public RoleConfigMgr getRoleConfigMgr()
    {
        return roleConfigMgr;
    }
    private RoleConfigMgr roleConfigMgr;




    private String nodeParentID        = "ABC";

    @Override
    public String getNodeParentID()
    {
        return nodeParentID;
    }

    public void setNodeParentID(String nodeParentID)
    {
        this.nodeParentID = nodeParentID;
    }



    private String nodeID        = "ABC";

    @Override
    public String getNodeID()
    {
        return nodeID;
    }

    public void setNodeID(String nodeID)
    {
        this.nodeID = nodeID;
    }



    private String nodeText      = "ABC";

    @Override
    public String getNodeText()
    {
        return nodeText;
    }

    public void setNodeText(String nodeText)
    {
        this.nodeText = nodeText;
    }



    /**
     * Links this node to its entry in a selector tree. It stays null until setSelectorTreeNode is
     * called, so callers must check it before use.
     */
    private DefaultMutableTreeNode selectorTreeNode        = null;

    @Override
    public DefaultMutableTreeNode getSelectorTreeNode()
    {
        return selectorTreeNode;
    }


    @Override
    public void setSelectorTreeNode(DefaultMutableTreeNode selectorTreeNode)
    {
        this.selectorTreeNode = selectorTreeNode;
    }



    @Override
    public void createDefaultConfig()
    {
    }



    @Override
    public void editConfig()
    {
    }



    @Override
    public void importConfig(String filePathAndName)
    {
    }



    @Override
    public void exportConfig(String filePathAndName)
    {
    }



    @Override
    public void loadDefaultConfig()
    {
    }



    @Override
    public void saveConfig()
    {
    }



    @Override
    public void saveConfigQuestion()
    {
    }


}
