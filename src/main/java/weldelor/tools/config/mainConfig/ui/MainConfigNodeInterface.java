package weldelor.tools.config.mainConfig.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/** 
    The <code>MainConfig...</code> classes are used to show configuration data
    in a very simple config editor admist all other data.
    <p>
    <p>
*/  


public  interface   MainConfigNodeInterface  extends MainConfigInterface {


	//*********************************************************************
	//
	// general methods
	//
	//*********************************************************************
	

    public String   getNodeParentID();
    /**
     * Every node also inherits NODE_NAME_ROOT through MainConfigInterface.
     */
    public String   getNodeID();
    public String   getNodeText();
	/**
	 * getSelectorTreeNode must return the node last passed here.
	 */
	public  void    setSelectorTreeNode(DefaultMutableTreeNode  selectorTreeNode);
	public  DefaultMutableTreeNode  getSelectorTreeNode();


	//*********************************************************************
	//
	// config data methods
	//
	//*********************************************************************
	

	/**
	*	This method creates default config data.
	*/
	public void createDefaultConfig();
	

	/**
	*	This method reads the actual config data.
	*/
	public void editConfig();

	
	/**
	*	This method imports config data.
	*	@param   filePathAndName  file to read config data from.
	*/
	public void importConfig(String filePathAndName);
	

	/**
	*	This method exports config data.
	*	@param   filePathAndName  file to write the config data into.
	*/
	public void exportConfig(String filePathAndName);

	
	/**
	*	This method loads default config data.
	*/
	public void loadDefaultConfig();
	

	/**
	*	This method saves config data.
	*/
	public void saveConfig();
	
	
	/**
	*	Question to save the config data.
	*/
	public void saveConfigQuestion();
}

// end of MainConfigNodeInterface
