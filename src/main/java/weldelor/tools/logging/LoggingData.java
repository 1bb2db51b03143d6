package weldelor.tools.logging;

import java.io.Serializable;

/**
 * Both dispose paths and finalize run the same two steps, given objects first and then created
 * objects. Both steps have no body.
 */
public class LoggingData implements LoggingDataInterface, Serializable
{
  
  
  
	
	protected void finalize()
  {
		// Remove all objects that have been given to this object
		disposeAllGivenObjects();

		// Remove all objects that have been created in this object
		disposeAllCreatedObjects();
	}



  public void dispose()
  {
    // Remove all objects that have been given to this object
    disposeAllGivenObjects();

    // Remove all objects that have been created in this object
    disposeAllCreatedObjects();
  }
  
  
  
	public void disposeAll()
  {
		// Remove all objects that have been given to this object
		disposeAllGivenObjects();

		// Remove all objects that have been created in this object
		disposeAllCreatedObjects();
	}



	private void disposeAllGivenObjects()
  {
	}
  
    
  
  
	private void disposeAllCreatedObjects()
  {
  }

  
  
  
}
