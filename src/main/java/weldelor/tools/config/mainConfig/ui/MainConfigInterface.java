package weldelor.tools.config.mainConfig.ui;

/** 
    The <code>MainConfig...</code> classes are used to show configuration data
    in a very simple config editor admist all other data.
    <p>
    This class contains only the names of the nodes.
    <p>
*/  


public  interface   MainConfigInterface  {

    /**
     * Interface fields are static and final. new String makes a separate object, so compare with
     * equals, not ==.
     */
    final public String NODE_NAME_ROOT                                  = new String("THE-ROOT");
}

// end of MainConfigInterface
