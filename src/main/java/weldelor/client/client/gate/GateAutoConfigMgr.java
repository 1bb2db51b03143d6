/*
 * Reads the AutoStart_* entries of a config table and turns each into a canonical value for
 * unattended start-up. setConfigHT must come before doInit, which sets the public autoStart flag,
 * and before every getter, since each one reads configHT directly. Choice getters match
 * case-insensitively and return a fixed spelling or a fallback. File getters return the raw path
 * or an empty string, and getRoleValue passes its value through unchanged.
 */
package weldelor.client.client.gate;

import java.util.Hashtable;
import java.util.logging.Logger;

public class GateAutoConfigMgr 
{

   
    
    /**************************************************/
	/*                     LOGGERS                    */
    /**************************************************/
    private Logger errorLog;
    private Logger infoLog;
    
    public void initLoggers()
    {
       	infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
    }
    
 
    private Hashtable configHT;
	public void setConfigHT(Hashtable configHT)
		{ this.configHT=configHT; }



   
    
	public boolean autoStart=false;


    /**
     * autoStart is reset to false first and becomes true only for "True" in any case; a missing
     * key or a null table throws inside the try and is swallowed, leaving it false.
     */
    public void setAutoStart(Hashtable ht)
	{
	    autoStart=false;
	    try
		    {
		    String autoStart_ActiveSt=(String)ht.get("AutoStart_Active");
                    if(autoStart_ActiveSt.equalsIgnoreCase("True"))
                    {
				autoStart=true;
		    }
		}
		
	    catch(Exception exception)
		{
		}
	}
  
    
    
	   
	 public GateAutoConfigMgr()  
	 {
	   initLoggers();
	 }

	  public void doInit()
	  {
		setAutoStart(configHT);  
	  }

 
      protected void finalize()
	  {
		closeObject();
	  }
 
	
	  public void close()
	  {
	    closeObject();
	  }

	
      private void closeObject()
	  {
        
		errorLog = null;
		infoLog = null;
	  }
 

  
   /**
    * Maps True or Yes to "True" and False or No to "False", ignoring case, so "yes" gives "True";
    * anything else gives "Manual". The choice getters have no try, so a missing key raises
    * NullPointerException to the caller.
    */
   public String getUseCloudServerValue()
	{
	String useCloudServerSt=null;
	useCloudServerSt=(String)configHT.get("AutoStart_UseCloudServer");
	
	if(useCloudServerSt.equalsIgnoreCase("True"))
	  {
	  return("True");
	  }
	if(useCloudServerSt.equalsIgnoreCase("False"))
	  {
	  return("False");
	  }  
    
	// Yes/No are accepted as well
	if(useCloudServerSt.equalsIgnoreCase("Yes"))
	  {
	  return("True");
	  }
	if(useCloudServerSt.equalsIgnoreCase("No"))
	  {
	  return("False");
	  }
    
     return "Manual";
	}
  
  
   /**
    * Returns one of four user types in canonical case, e.g. "player" gives "Player"; unknown
    * values give an empty string.
    */
   public String getUserTypeValue()
	{
	String userTypeSt=null;
	userTypeSt=(String)configHT.get("AutoStart_UserType");
	
	if(userTypeSt.equalsIgnoreCase("Manager"))
	  {
	  return("Manager");
	  }
	if(userTypeSt.equalsIgnoreCase("Player"))
	  {
	  return("Player");
	  }  
   if(userTypeSt.equalsIgnoreCase("Observer"))
	  {
	  return("Observer");
	  }
   if(userTypeSt.equalsIgnoreCase("Analysis"))
	  {
	  return("Analysis");
	  }
	 
	 return "";
	}
  
  /**
   * Returns Lan, Wan, Auto or Manual in fixed case, and otherwise an empty string.
   */
  public String getLanOrWanValue()
  {
      String userTypeSt=null;
      userTypeSt=(String)configHT.get("AutoStart_LanOrWan");
	
	if(userTypeSt.equalsIgnoreCase("Lan"))
	  {
	  return("Lan");
	  }
	if(userTypeSt.equalsIgnoreCase("Wan"))
	  {
	  return("Wan");
	  }  
	if(userTypeSt.equalsIgnoreCase("Auto"))
	  {
	  return("Auto");
	  }
	if(userTypeSt.equalsIgnoreCase("Manual"))
	  {
	  return("Manual");
	  }
   
	  return "";
	}

  

   /**
    * Play, Replay or Sequence in fixed case, else an empty string.
    */
   public String getActivationTypeValue()
	{
	String activationTypeSt=null;
	activationTypeSt=(String)configHT.get("AutoStart_ActivationType");
	
	if(activationTypeSt.equalsIgnoreCase("Play"))
	  {
	  return("Play");
	  }
	if(activationTypeSt.equalsIgnoreCase("Replay"))
	  {
	  return("Replay");
	  }  
    if(activationTypeSt.equalsIgnoreCase("Sequence"))
	  {
	  return("Sequence");
	  }
    
    return "";
	}
  
	
   /**
    * Skip or Ask in fixed case, else an empty string.
    */
   public String getSessionInfoValue()
	{
	String sessionInfoSt=null;
	sessionInfoSt=(String)configHT.get("AutoStart_SessionInfo");
	
	if(sessionInfoSt.equalsIgnoreCase("Skip"))
	  {
	  return("Skip");
	  }
	if(sessionInfoSt.equalsIgnoreCase("Ask"))
	  {
	    return("Ask");
	  }  
     return "";
	}
   
    /**
     * Skip or Display in fixed case, else an empty string.
     */
    public String getSessionIDValue()
	{
	String sessionIDSt=null;
	sessionIDSt=(String)configHT.get("AutoStart_SessionID");
	
	if(sessionIDSt.equalsIgnoreCase("Skip"))
	  {
	  return("Skip");
	  }
	if(sessionIDSt.equalsIgnoreCase("Display"))
	  {
	  return("Display");
	  }  
    
	 return "";
	}
	
   /**
    * Unlike the other getters, it returns the stored value without checking it, and null when the
    * key is absent.
    */
   public String getRoleValue()
	{
	String role=null;
	role=(String)configHT.get("AutoStart_Role");
	return(role);
	}
   
   /**
    * A literal "null" in any case counts as unset and yields an empty string; a missing key throws
    * inside the try, is logged as a warning and also yields an empty string.
    */
   public String getConfigFileValue()
	{
	String configFileSt=null;
	try
	    {
	    	configFileSt=(String)configHT.get("AutoStart_ConfigFile");
	    	
	    	if(!configFileSt.equalsIgnoreCase("null"))
	    	  {
	    	  return(configFileSt);
	    	  }
            
	    }
	catch (Exception exception)
	    {
	   	 errorLog.warning("Error :" + exception.toString());
	    }
    
	return "";
	}
   
   
   
    /**
     * Same rules as getConfigFileValue, for AutoStart_ScenarioFile.
     */
    public String getScenarioFileValue()
	{
	String scenarioFileSt=null;
	try
	    {
	    scenarioFileSt=(String)configHT.get("AutoStart_ScenarioFile");
	    	
	    	if(!scenarioFileSt.equalsIgnoreCase("null"))
	    	  {
	    	  return(scenarioFileSt);
	    	  }
	    }
	catch (Exception exception)
	    {
	   	 errorLog.warning("Error :" + exception.toString());
	    }
    return "";
	}
   
    
    /**
     * Same rules as getConfigFileValue, for AutoStart_MapImageFile.
     */
    public String getMapImageFileValue()
	{
	String mapImageFileSt=null;
	try
	    {
	    	mapImageFileSt=(String)configHT.get("AutoStart_MapImageFile");
	    	
	         if(!mapImageFileSt.equalsIgnoreCase("null"))
	    	   {
	    	   return(mapImageFileSt);
	    	   }
	    }
	catch (Exception exception)
	    {
	   	 errorLog.warning("Error :" + exception.toString());
	    }
    return "";
	}
   
    
   
     /**
      * Same rules as getConfigFileValue, for AutoStart_SequenceConfigFile.
      */
     public String getSequenceFileValue()
	{
	String sequenceFileSt=null;
	try
	    {
	    	sequenceFileSt=(String)configHT.get("AutoStart_SequenceConfigFile");
	    	
	    	if(!sequenceFileSt.equalsIgnoreCase("null"))
	    	  {
	    	  return(sequenceFileSt);
	    	  }
	    }
	catch (Exception exception)
	    {
	   	 errorLog.warning("Error :" + exception.toString());
	    }
    return "";
	}
}
