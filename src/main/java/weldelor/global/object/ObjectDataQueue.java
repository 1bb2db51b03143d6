/*
 * A first-in first-out queue of ObjectData built on Vector: insert appends a new object and
 * getNext removes and returns the first one, or null when empty. closeAllMembers calls close on
 * every queued object while removing it, then runs close; close alone empties the queue without
 * closing the objects and drops the loggers. The loggers are set only by initLoggers, which the
 * default constructor does not call, so error paths need it called first.
 */
package weldelor.global.object;

import java.awt.Point;
import java.util.Vector;
import java.util.logging.Logger;

public class ObjectDataQueue extends Vector {

  //*********************************************************************
  //  Debug
  //*********************************************************************

  private Logger errorLog;
  private Logger infoLog;

  public void initLoggers()
  {
    infoLog = Logger.getLogger("InfoLog");
    errorLog = Logger.getLogger("ErrorLog");
  }

  //*********************************************************************
  //* - Object Management
  //*********************************************************************

  protected void finalize()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  public void close()
  {
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }

  public void closeAllMembers()
  {
    closeAllMembersInThisStorage();
    close();
  }

  private void closeAllMembersInThisStorage()
  {
    try
    {
      // Each pass removes the first element whether it is null or not, so the loop ends; an
      // exception stops it midway and leaves the rest for close.
      while(size()>0)
      {
        ObjectData objectData = (ObjectData)firstElement();
        if(objectData != null)
        {
          objectData.close();
        }
        else
        {
          errorLog.warning("Error");
        }
        removeElementAt(0);
      }
    }
    catch(Exception ex)
    {
      errorLog.warning("Error");
    }
  }

  private void closeAllGivenObjects()
  {
  }

  private void closeAllCreatedObjects()
  {
    try
    {
      while(size()>0)
      {
          ObjectData objectData = (ObjectData)firstElement();
          if(objectData != null)
          {
              // Removes objects without calling their close method.
              removeElementAt(0);
          }
          else
          {
              errorLog.warning("Error");
              removeElementAt(0);
          }
      }
    }
    catch(Exception ex)
    {
        errorLog.warning("Error");
    }

    // The loggers are cleared here, so initLoggers must run before any later warning.
    errorLog = null;
    infoLog = null;
  }

  //*********************************************************************
  //* - Object Access
  //*********************************************************************

  public void insert(int typeIDNr, Point pos){

    ObjectData newObj = new ObjectData(typeIDNr, pos);

    addElement(newObj);

  }

  public ObjectData getNext()
  {
    ObjectData obj = null;

    // elementCount is Vector's own element count.
    if(elementCount>0)
    {
      obj = (ObjectData)firstElement();
      removeElementAt(0);
    }

  return obj;
  }

}
