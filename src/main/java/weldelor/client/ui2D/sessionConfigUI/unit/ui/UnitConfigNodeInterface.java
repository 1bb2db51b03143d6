/*
 * Contract for one node of a unit configuration selector tree: it reports its ID, its parent's ID
 * and its text, keeps the Swing tree node that shows it, and creates, edits, imports, exports,
 * loads and saves its configuration.
 */
package weldelor.client.ui2D.sessionConfigUI.unit.ui;

import weldelor.tools.config.mainConfig.ui.MainConfigInterface;

import javax.swing.tree.DefaultMutableTreeNode;

public interface UnitConfigNodeInterface extends MainConfigInterface
{

	public String getNodeParentID();

	public String getNodeID();

	public String getNodeText();

	public void setSelectorTreeNode(DefaultMutableTreeNode selectorTreeNode);

	public DefaultMutableTreeNode getSelectorTreeNode();
	
	public void createDefaultConfig();
	
	// edit config dialog
	public void editConfig();
	
	public void importConfig(String lcFileName);
	public void exportConfig(String lcFileName);
	
	public void loadDefaultConfig();
	
	// save config info dialog
	public void saveConfig();
	public void saveConfigQuestion();

}
