package weldelor.client.ui.map;

import java.util.Vector;
import java.util.logging.Logger;

/**
 * Ordered list of MapLayer objects, where index 0 is drawn first by MapContainer. Name lookups
 * ignore case and return the first match.
 */
public class MapLayerStorage extends Vector
{
	private transient Logger errorLog;
	private transient Logger infoLog;
	
	public void initLoggers()
	{
		infoLog = Logger.getLogger("InfoLog");
		errorLog = Logger.getLogger("ErrorLog");
	}
	
	public MapLayerStorage()
	{
		initLoggers();	
	}
	
	protected void finalize() 
	{
		disposeObject();
	}
	
	public void dispose()
	{
		disposeObject();	
	}
	
	private void disposeObject() 
	{
		// Each layer is disposed before it is removed from the front, until the list is empty.
		while(size() > 0)
		{
			MapLayer mapLayer = (MapLayer)elementAt(0);
			
			if(mapLayer != null)
			{
				mapLayer.dispose();
			}
			remove(0);
		}
		
		errorLog = null;
		infoLog = null;
	}
	
	//method to get the map layer from the layer name.
	public MapLayer getMapLayerWithName(String name)
	{
		// A null name or a non-MapLayer element throws inside the loop. The exception is printed
		// and null returned, the same as for no match.
		try
		{
			for(int i = 0; i < size(); i ++)
			{
				if (name.equalsIgnoreCase(((MapLayer)elementAt(i)).getName()))
				{
					return (MapLayer)elementAt(i);
				}
			}
		} 
		catch (Exception e)
		{
			System.out.println("MapLayerStorage.getMapLayerWithName: Error: "+e);
		}
		
		return (MapLayer)null;
	}
	
	//method to get the layer position from the layer name.
	public int getMapLayerPosForLayerWithName(String name)
	{
		try
		{
			for(int i = 0; i < size(); i ++)
			{
				if (name.equalsIgnoreCase(((MapLayer)elementAt(i)).getName()))
				{
					return (i);
				}
			}
		} 
		catch (Exception e)
		{
			System.out.println("MapLayerStorage.getMapLayerPosForLayerWithName: Error: "+e);
		}
		
		return (-1);
	}
	
	//method to get the map layer at the given position.
	public MapLayer getMapLayerAtPos(int pos)
	{
		// An out-of-range pos prints the error and returns null.
		try
		{
			return (MapLayer)elementAt(pos);
		} 
		catch (Exception e)
		{
			System.out.println("MapLayerStorage.getMapLayerWithName: Error: "+e);
		}
		
		return (MapLayer)null;
	}
	
	//method to get the layer position from the layer name.
	public int getMapLayerPos(String name)
	{
		try
		{
			for(int i = 0; i < size(); i ++)
			{
				if (name.equalsIgnoreCase(((MapLayer)elementAt(i)).getName()))
				{
					return i;
				}
			}
		} 
		catch (Exception e)
		{
			System.out.println("MapLayerStorage.getMapLayerWithName: Error: "+e);
		}
		
		return (-1);
	}
	
	//method to get the names of all map layers.
	public synchronized Vector getAllMapLayerNamesInVector()
	{
		Vector nameVector = new Vector();
			
		for(int i = 0; i < size(); i ++)
		{
			nameVector.addElement(((MapLayer)elementAt(i)).getName());
		}
		
		return (nameVector);
	}
	
	//method to dispose and remove the map layer with the given name.
	public void removeMapLayerWithName(String name)
	{
		MapLayer mapLayer = getMapLayerWithName(name);
		
		if(mapLayer != null)
		{
			// The layer is disposed here. removeMapLayerAtPos only unlinks it, which moveMapLayer
			// relies on to reinsert the same layer.
			mapLayer.dispose();
			removeElement(mapLayer);
		}
	}
	
	public void removeMapLayerAtPos(int pos)
	{
		remove(pos);
	}
	
	public void addMapLayerAtPos(int pos, MapLayer mapLayer)
	{
		add(pos, mapLayer);
	}
	
}
