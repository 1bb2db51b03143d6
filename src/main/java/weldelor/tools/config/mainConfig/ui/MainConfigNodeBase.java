package weldelor.tools.config.mainConfig.ui;

import weldelor.tools.config.mainConfig.MainConfigMgr;
import weldelor.tools.env.Environment;

import javax.swing.tree.DefaultMutableTreeNode;

/** 
    This class is the base class for all the <code>MainConfig...</code> 
    classes.
    <p>
    <p>
*/  


public  class   MainConfigNodeBase
                implements  MainConfigNodeInterface {
                
                

    //*********************************************************************
    //
    // attributes    
    //
    //*********************************************************************
    
    
	/**
	*	Create an instance of variable <code>mainConfigMgr</code>.
	*/
    protected   MainConfigMgr   mainConfigMgr;
    
	/**
	 * Subclasses reach the manager through the protected field. It is null until this is called.
	 */
	public void   setMainConfigMgr(MainConfigMgr    mainConfigMgr)  {
        
        this.mainConfigMgr      = mainConfigMgr;
    }


	public void   setMainConfigPanel(MainConfigPanel    mainConfigPanel) {
		
    }

	private void   setMainConfigFileInfoPanel(
				MainConfigFileInfoPanel  	mainConfigFileInfoPanel) {}
	
	
	public void   setEnv(Environment    env) {}


    
	/**
	*	Create an instance of variable <code>nodeParentID</code>.
	*/
    private String  nodeParentID        = "ABC";
	/**
	 * The parent ID, node ID and text all start as "ABC", so nodes that were never set up report
	 * identical values.
	 */
	public  String  getNodeParentID()   {return nodeParentID;}
	public  void    setNodeParentID(String  nodeParentID)  {
	    
        this.nodeParentID   = nodeParentID;
	}

    
	/**
	*	Create an instance of variable <code>nodeID</code>.
	*/
    private String  nodeID          = "ABC";
	public  String  getNodeID()     {return nodeID;}
	public  void    setNodeID(String  nodeID)  {
        
        this.nodeID     = nodeID;
	}

    
	/**
	*	Create an instance of variable <code>nodeText</code>.
	*/
    private String  nodeText        = "ABC";
	public  String  getNodeText()   {return nodeText;}
	public  void    setNodeText(String  nodeText)  {
        
        this.nodeText   = nodeText;
	}

    
	/**
	*	Create an instance of variable <code>selectorTreeNode</code>.
	*/
    private DefaultMutableTreeNode  selectorTreeNode = null;
	/**
	 * Returns null until setSelectorTreeNode has been called.
	 */
	public  DefaultMutableTreeNode  getSelectorTreeNode() {
	    
	    return selectorTreeNode;
	}
	
	/**
	 * Only keeps the reference. This node does not insert itself into any tree.
	 */
	public  void  setSelectorTreeNode(DefaultMutableTreeNode  selectorTreeNode)  {
        
        this.selectorTreeNode   = selectorTreeNode;
	}

    
	//*********************************************************************
	//
	// methods
	//
	//*********************************************************************
	

	/**
	*	This method creates default config data.
	*/
	public void createDefaultConfig() {}
	

	/**
	*	This method reads config data and compare it with the config object.
	*/
	public void editConfig() {}

	
	/**
	*	This method imports config data.
	*/
	public void importConfig(String filePathAndName) {}
	

	/**
	*	This method exports config data.
	*/
	public void exportConfig(String filePathAndName) {}

	
	/**
	*	This method loads default config data.
	*/
	public void loadDefaultConfig() {}
	

	/**
	*	This method saves config data.
	*/
	public void saveConfig() {}
	
	
	/**
	*	Question to save the config data.
	*/
	public void saveConfigQuestion() {}
}

// end of MainConfigNodeBase
