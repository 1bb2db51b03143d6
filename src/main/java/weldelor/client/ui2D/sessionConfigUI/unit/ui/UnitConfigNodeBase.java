/*
 * Holds data for a configuration tree node behind MainConfigNodeInterface: a UnitConfigMgr, the
 * parent and own node IDs, the display text and the Swing tree node, each with a plain getter and
 * setter. The IDs and the text start as "ABC" until they are set. The config operations have empty
 * bodies here, so calling them on a plain UnitConfigNodeBase has no effect.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.ui;

import weldelor.client.ui2D.sessionConfigUI.unit.UnitConfigMgr;
import weldelor.tools.config.mainConfig.ui.MainConfigNodeInterface;

import javax.swing.tree.DefaultMutableTreeNode;

public class UnitConfigNodeBase implements MainConfigNodeInterface
{
    //====================================================================
    // System Objects
    //====================================================================
    private UnitConfigMgr unitConfigMgr;

    public void setUnitConfigMgr(UnitConfigMgr mgr)
    {
        unitConfigMgr = mgr;
    }
    public UnitConfigMgr getUnitConfigMgr()
    {
        return(unitConfigMgr);
    }

    //====================================================================
    // get/set node information
    //====================================================================
    private String nodeParentID = "ABC";
    public String getNodeParentID()
    {
        return (nodeParentID);
    }
    public void setNodeParentID(String nodeParentID)
    {
        this.nodeParentID = nodeParentID;
    }

    /**
     * Starts as "ABC", the same default as the parent ID, until setNodeID is called.
     */
    private String nodeID = "ABC";
    public String getNodeID()
    {
        return (nodeID);
    }
    public void setNodeID(String nodeID)
    {
        this.nodeID = nodeID;
    }

    private String nodeText = "ABC";
    public String getNodeText()
    {
        return(nodeText);
    }
    public void setNodeText(String nodeText)
    {
        this.nodeText = nodeText;
    }

    /**
     * Stays null until setSelectorTreeNode is called, so getSelectorTreeNode returns null before
     * that.
     */
    private DefaultMutableTreeNode selectorTreeNode = null;
    public DefaultMutableTreeNode getSelectorTreeNode()
    {
        return(selectorTreeNode);
    }
    public void setSelectorTreeNode(DefaultMutableTreeNode node)
    {
        selectorTreeNode = node;
    }


    //====================================================================
    // Methods -
    //====================================================================
    public void createDefaultConfig()
    {
    }

    public void editConfig()
    {
    }

    public void importConfig(String filePathAndName)
    {
    }

    public void exportConfig(String filePathAndName)
    {
    }

    public void loadDefaultConfig()
    {
    }

    public void saveConfig()
    {
    }

    public void saveConfigQuestion()
    {

    }

}
