/*
 * A Vector of MapLayer objects, looked up by ID name without regard to case, or by index. dispose
 * empties the list and disposes each layer on the way. updateVisibleLayerOnOffGroup makes
 * visibility exclusive among the layers flagged as members of the on/off group, and records the
 * last name passed in.
 */
package weldelor.client.ui2D.mapPanel2D.layer;

import java.util.Vector;

public class MapLayerStorage extends Vector {
	
	protected void finalize(){
		disposeObject();
	}
	
	public void dispose(){
		disposeObject();
	}
	
	private void disposeObject(){
		MapLayer mapLayer;
		// Always takes index 0, so removals never skip an entry as the list shrinks. Null entries
		// are removed without a dispose call.
		while(size() > 0){
			mapLayer = (MapLayer) elementAt(0);
			if(mapLayer != null){
				mapLayer.dispose();
			}
			remove(0);
		}
	}

	//Get/Set methodes:
	public MapLayer getMapLayerWithIDName(String name){
		// Returns the first case-insensitive ID match, or null when there is none. It also returns
		// null when the lookup throws, for example on a null name or a null entry; the error is
		// printed, not propagated.
		try{
			for(int i =0; i<this.size(); i++){
				MapLayer mapLayer = (MapLayer) this.elementAt(i);
				String iDName = mapLayer.getIDName();
				if(name.equalsIgnoreCase(iDName)){
					return (MapLayer) this.elementAt(i);
				}
			}
		}catch(Exception e){
			System.out.println("MapLayerStorage.getMapLayerWithName: Error: " + e);
		}
		return (MapLayer)null;
	}

	/**
	 * Returns the index of the first case-insensitive ID match, or -1 when there is none or the
	 * search throws.
	 */
	public int getMapLayerPosForLayerWithIDName(String name){
		try{
			for(int i =0; i<this.size(); i++){
				MapLayer mapLayer = (MapLayer) this.elementAt(i);
				String iDName = mapLayer.getIDName();
				if(name.equalsIgnoreCase(iDName)){
					return i;
				}
			}
			return -1;
		}catch(Exception e){
			System.out.println("MapLayerStorage.getMapLayerPosForLayerWithName: Error: " + e);
			return -1;
		}
	}

	/**
	 * An index out of range yields null instead of an exception.
	 */
	public MapLayer getMapLayerAtPos(int pos){
		try{
			return (MapLayer) this.elementAt(pos);
		}catch(Exception e){
			System.out.println("MapLayerStorage.getMapLayerWithName: Error: " + e);
			return (MapLayer)null;
		}
	}

	/**
	 * Performs the same search as getMapLayerPosForLayerWithIDName and returns the same index or
	 * -1.
	 */
	public int getMapLayerPos(String name){
		try{
			for(int i =0; i<this.size(); i++){
				MapLayer mapLayer = (MapLayer) this.elementAt(i);
				String iDName = mapLayer.getIDName();
				if(name.equalsIgnoreCase(iDName)){
					return i;
				}
			}
			return -1;
		}catch(Exception e){
			System.out.println("MapLayerStorage.getMapLayerWithName: Error: " + e);
			return -1;
		}
	}

	/**
	 * Synchronized on the storage itself. A null entry throws here, since nothing catches the
	 * exception.
	 */
	public synchronized Vector getAllMapLayerIDNamesInVector(){
		Vector nameVector = new Vector();
		for(int i =0; i<this.size(); i++){
			nameVector.addElement(((MapLayer)this.elementAt(i)).getIDName());
		}
		return nameVector;
	}

	/**
	 * The layer is disposed before removal. removeElement then drops its first occurrence.
	 */
	public void removeMapLayerWithIDName(String name){
		MapLayer mapLayer = getMapLayerWithIDName(name);
	 	if(mapLayer != null){
	 		mapLayer.dispose();
	 		removeElement(mapLayer);
		}
	}

	/**
	 * Unlike removeMapLayerWithIDName, this removes the layer without disposing it.
	 */
	public void removeMapLayerAtPos(int pos){
	 	remove(pos);
	}

	/**
	 * Shifts the element at pos and all later elements one place to the right.
	 */
	public void addMapLayerAtPos(int pos, MapLayer mapLayer){
		add(pos, mapLayer);
	}

	/**
	 * Holds the name from the most recent updateVisibleLayerOnOffGroup call.
	 */
	public String lastSelectedLayerName = "";
	//Methodes:
	//Only layers in the on/off group are switched; the named one becomes visible, the others hidden
	public void updateVisibleLayerOnOffGroup(String visibleLayerName){
		lastSelectedLayerName = visibleLayerName;
    	// Example: group layers A, B and C with visibleLayerName "b" leave B visible and A and C
    	// hidden. A name that matches no group member hides the whole group.
    	for(int i=0; i<MapLayerStorage.this.size(); i++){
    		if(((MapLayer)MapLayerStorage.this.elementAt(i)).getVisibleOnOffGroup()){
	    		if(((MapLayer)MapLayerStorage.this.elementAt(i)).getIDName().equalsIgnoreCase(visibleLayerName)){
	    			((MapLayer)MapLayerStorage.this.elementAt(i)).setVisible(true);
	    		}else{
	    			((MapLayer)MapLayerStorage.this.elementAt(i)).setVisible(false);
	    		}
    		}
    	}
	}
	
}
