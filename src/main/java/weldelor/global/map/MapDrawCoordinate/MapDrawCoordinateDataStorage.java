/*
 * Keeps the draw entries of map objects, one per object number and position type, and turns map
 * cell positions into pixel positions for drawing. The add methods store each entry's cell
 * position and precompute its pixel position, which needs the map size, cell pixel size, zero
 * corner and managers set first. createAllDrawPixelPos then gives every entry a screen rectangle,
 * spreading objects that share a cell on a circle around it. The hit-test, selection and lookup
 * methods all read those rectangles, so they give current answers only after a layout pass.
 */
package weldelor.global.map.MapDrawCoordinate;

import weldelor.client.ui2D.mapPanel2D.layers.MapSelectedObject;
import weldelor.global.env.Managers;
import weldelor.global.location.LocationDataStorage;
import weldelor.global.map.MapConstants;
import weldelor.global.vehicle.VehicleData;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class MapDrawCoordinateDataStorage {

	/**
	 * Raw list of MapDrawCoordinateData entries shared by every method here; close() sets it to
	 * null, after which the storage must not be used again.
	 */
	public Vector mapDrawCoordinateDataVector;

	/**
	 * Cell counts, read in getPixelPosImageTopLeft to flip the y axis when the zero corner is
	 * bottom left.
	 */
	private Dimension mapSize = new Dimension(0, 0); 		// number of fields in X and Y-direction
	
	public void setMapSizeWidth(int width) { mapSize.width = width; }
	public void setMapSizeHeight(int height) { mapSize.height = height; }
	public void setMapSize(int width, int height) { mapSize.width = width; mapSize.height = height; }
	/**
	 * Keeps the given Dimension object itself, so the width and height setters afterwards change
	 * the caller's object.
	 */
	public void setMapSize(Dimension mapSize) { this.mapSize = mapSize; }
	public Dimension getMapSize() { return mapSize; }
	
	/**
	 * Reads the upper-cased keys as Strings; a missing key or a bad number is caught and leaves
	 * the old value in place.
	 */
	private void setMapSize(Hashtable ht) {
		try { this.setMapSizeWidth(new Integer((String)ht.get("MapSizeX".toUpperCase()))); } catch (Exception e) {}
		try { this.setMapSizeHeight(new Integer((String)ht.get("MapSizeY".toUpperCase()))); } catch (Exception e) {}
	}

	/**
	 * Null until set; getPixelPosImageTopLeft unboxes it, so it must be set before any add call.
	 */
	private Integer mapPosSize; // pixle size of one position
	
	public void setMapPosSize(Integer mapPosSize) { this.mapPosSize = mapPosSize; }
	public void setMapPosSize(Hashtable ht) {
		try { mapPosSize = new Integer((String)ht.get("MapPosSize".toUpperCase())); } catch (Exception e) {}
	}
	public Integer getMapPosSize() { return mapPosSize;	}

	private int zeroCornerPos = 1;  		// 1 = bottom left, otherwise top left
	
	public void setZeroCornerPos(int zeroCornerPos) { this.zeroCornerPos = zeroCornerPos; }
	public int getZeroCornerPos() { return zeroCornerPos; }

	/**
	 * Lower bound, in pixels, for the radius of the circle used to spread objects that share a
	 * cell.
	 */
	private int minimumDrawRadie = 55;
	
	public void setMinimumDrawRadie(int minimumDrawRadie) { this.minimumDrawRadie = minimumDrawRadie;	}
	public int getMinimumDrawRadie() { return minimumDrawRadie; }
	
	/**
	 * Needed by getPixelPosImageTopLeft to read the current map's grid type.
	 */
	private Managers mgrs;
	public void setManagers(Managers mgrs) { this.mgrs = mgrs; }
	
	public MapDrawCoordinateDataStorage() { 												
		mapDrawCoordinateDataVector = new Vector();
	}

	public void doInit() {	
	}

	protected void finalize() {
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}
	
	public void close() {
		closeAllGivenObjects();
		closeAllCreatedObjects();		
	}
	
	/**
	 * Closes every entry, then drops the list itself, unlike removeAllObjects which keeps the
	 * storage usable.
	 */
	public void closeAllMembers() {
		closeAllMembersInThisStorage();
		close();		
	}
	
	private void closeAllGivenObjects() {
	}

	/**
	 * Removes entries without calling close() on them and then nulls the list; exceptions are
	 * swallowed.
	 */
	private void closeAllCreatedObjects() {
		try {
			if (mapDrawCoordinateDataVector != null) {
				while (mapDrawCoordinateDataVector.size() > 0) {
					mapDrawCoordinateDataVector.removeElementAt(0);
				}
				mapDrawCoordinateDataVector = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Closes and removes entries from the front until the list is empty, skipping close() for null
	 * entries; the list object itself is kept.
	 */
	private void closeAllMembersInThisStorage() {
		try {
			if (mapDrawCoordinateDataVector != null) {
				while (mapDrawCoordinateDataVector.size() > 0) {
					MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.firstElement();
					if (mapDrawCoordinateData == null) {
					} else {
						mapDrawCoordinateData.close();
					}
					mapDrawCoordinateDataVector.removeElementAt(0);
				}
			}
		} catch (Exception e) {
		}
	}

	// ==============================================================================================================================
		
	public MapDrawCoordinateData addVehicle(VehicleData vehicleData, int posType) {
		// A vehicle counts as on a location when its real location number is above -1, and it may
		// always be drawn at its own cell when alone.
		return add(vehicleData.getIDNr(), vehicleData.staticData.getIDName(), posType, 
				   vehicleData.dynamicData.getPosReal(), vehicleData.uiData.getMapLayerImageRealPos().getSize(), vehicleData.uiData.getMapLayerImageRealPos().getZeroPos(), 
				   vehicleData.dynamicData.getLocationRealIDNr() > -1, true);	
	}
	
	/**
	 * Updates the entry with the same object number and position type, or appends a new one, so
	 * each pair appears at most once. Selection and layout are reset, so createAllDrawPixelPos
	 * must run again before the entry is drawn. realPos and imageSize are stored by reference, not
	 * copied.
	 */
	public MapDrawCoordinateData add(int objectIDNr, String objectIDName, int posType, 
			  						 Point realPos, Dimension imageSize, Point imageZeroPos, 
			  						 boolean onLocation, boolean displayInRealPosIfOnlyOneObjectThere)
	{
		MapDrawCoordinateData mapDrawCoordinateData = getMapDrawCoordinateData(objectIDNr, posType);

		if (mapDrawCoordinateData == null) {
			mapDrawCoordinateData = new MapDrawCoordinateData();
			mapDrawCoordinateDataVector.add(mapDrawCoordinateData);
		}
		
		mapDrawCoordinateData.objectIDNr = objectIDNr;
		mapDrawCoordinateData.objectIDName = objectIDName;
		mapDrawCoordinateData.posType = posType;
		mapDrawCoordinateData.realPos = realPos;
		mapDrawCoordinateData.imageSize = imageSize;
		mapDrawCoordinateData.imageZeroPos = imageZeroPos;		
		mapDrawCoordinateData.ready = false;	
		mapDrawCoordinateData.selected = false;
		// value that will be calculated future for internal usage
		mapDrawCoordinateData.drawPixelPos = new Point(-1, -1); // saves the same value as drawPixelRectangle.x, .y but this in a Point
		mapDrawCoordinateData.drawPixelRectangle = new Rectangle(-1, -1, -1, -1);
		// Precomputed once here; the layout uses it both as the lone position and as the circle's
		// centre.
		mapDrawCoordinateData.realPixelPos = getPixelPosImageTopLeft(realPos, imageZeroPos);
		mapDrawCoordinateData.onLocation = onLocation;
		mapDrawCoordinateData.displayInRealPosIfOnlyOneObjectThere = displayInRealPosIfOnlyOneObjectThere;		
		return mapDrawCoordinateData;
	}

	/**
	 * Removes only the first matching entry without closing it; setting i to the size ends the
	 * loop.
	 */
	public void remove(int objectIDNr, int posType) {
		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			if (mapDrawCoordinateData.objectIDNr == objectIDNr && mapDrawCoordinateData.posType == posType) {
				mapDrawCoordinateDataVector.remove(i);
				i=mapDrawCoordinateDataVector.size();
			}
		}
	}
	
	public void removeAllObjects() {
		closeAllMembersInThisStorage();			
	}

	public int size() {
		return mapDrawCoordinateDataVector.size();
	}

	public void removeAllSelections() {
		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			mapDrawCoordinateData.selected = false;
		}
	}

	/**
	 * Uses full containment, not overlap; an entry still holding the width -1 rectangle from add
	 * is never contained, since Rectangle.contains rejects negative sizes.
	 */
	public void selectAllObjectsInsideOfPixelRectangle(Rectangle rectangle) {
		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			if (rectangle.contains(mapDrawCoordinateData.drawPixelRectangle)) {
				mapDrawCoordinateData.selected = true;
			}
		}
	}
	
	public MapDrawCoordinateData get(int i) {
		return (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
	}

	/**
	 * Linear search returning the first match, or null when the pair is absent.
	 */
	public MapDrawCoordinateData getMapDrawCoordinateData(int objectIDNr, int posType) {
		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			if (mapDrawCoordinateData.objectIDNr == objectIDNr && mapDrawCoordinateData.posType == posType) {
				return mapDrawCoordinateData;
			}
		}
		return null;
	}

	/**
	 * Matches the cell exactly, in list order; any position type counts.
	 */
	public ArrayList<MapDrawCoordinateData> getAllObjectsAtRealPos(Point pos) {
		ArrayList<MapDrawCoordinateData> objectArray = new ArrayList<MapDrawCoordinateData>();

		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			if (mapDrawCoordinateData.realPos.x == pos.x && mapDrawCoordinateData.realPos.y == pos.y) {
				objectArray.add(mapDrawCoordinateData);
			}
		}
		return objectArray;
	}

	/**
	 * Returns the first entry in list order whose rectangle holds the point, so among overlapping
	 * images the earlier added one wins.
	 */
	public MapDrawCoordinateData getObjectAtDrawPixelPos(Point pos) {
		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			if (mapDrawCoordinateData.drawPixelRectangle.contains(pos)) {
				return mapDrawCoordinateData;
			}
		}
		return null;
	}
	
	public ArrayList<MapDrawCoordinateData> getObjectsInsideOfPixelRectangle(Rectangle rectangle) {
		ArrayList<MapDrawCoordinateData> objectArray = new ArrayList<MapDrawCoordinateData>();

		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			if (rectangle.contains(mapDrawCoordinateData.drawPixelRectangle)) {
				objectArray.add(mapDrawCoordinateData);
			}
		}
		return objectArray;
	}

	public ArrayList<MapDrawCoordinateData> getSelectedObjects() {
		ArrayList<MapDrawCoordinateData> objectArray = new ArrayList<MapDrawCoordinateData>();
		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			if (mapDrawCoordinateData.selected) {
				objectArray.add(mapDrawCoordinateData);
			}
		}
		return objectArray;		
	}

	private ArrayList<MapSelectedObject> selectedObjectArray = new ArrayList<MapSelectedObject>();	
	
	/**
	 * Skips every entry of the excepted object, whatever its position type, and compares cells
	 * only.
	 */
	public boolean existObjectAtPos(Point pos, int exceptObjectIDNr, LocationDataStorage locationDataStorage) {
		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			if (mapDrawCoordinateData.objectIDNr != exceptObjectIDNr) {
				if (mapDrawCoordinateData.realPos.x == pos.x && mapDrawCoordinateData.realPos.y == pos.y) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Entries with x -1 have not been placed in the current layout pass and are ignored; unlike
	 * selection this uses overlap.
	 */
	public boolean existObjectInPixelRectangleInVector(Rectangle rectangle, Vector coordinateDataVector) {
		for (int i = 0; i < coordinateDataVector.size(); i++) {
			MapDrawCoordinateData coordinateData = (MapDrawCoordinateData)coordinateDataVector.get(i);
			if (coordinateData.drawPixelRectangle.x != -1) {
				if (coordinateData.drawPixelRectangle.intersects(rectangle)) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean existObjectInPixelRectangleInArray(Rectangle rectangle, ArrayList<MapDrawCoordinateData> coordinateDataArray) {
		if (coordinateDataArray == null) {
			return false;
		} else {
			for (MapDrawCoordinateData coordinateData : coordinateDataArray) {
				if (coordinateData.drawPixelRectangle.x != -1) {
					if (coordinateData.drawPixelRectangle.intersects(rectangle)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Re-entry guard: a layout call made while another is running returns at once without doing
	 * anything.
	 */
	public boolean calculating = false;
	
	/**
	 * First clears every entry's placement, then places each unplaced entry: alone at its cell
	 * pixel position, or with all entries of its cell on a circle whose radius grows by 10 pixels
	 * each time a spot overlaps something already placed here or in the given list.
	 */
	public void createAllDrawPixelPos(ArrayList<MapDrawCoordinateData> allredyDisplayedObjectsArray) {
		if (!calculating) {
			calculating = true;

				// The 1x1 rectangle at x -1 marks an entry as unplaced, so the overlap checks skip
				// it.
				for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
					MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
					mapDrawCoordinateData.ready = false;
					mapDrawCoordinateData.drawPixelPos = new Point(-1, -1); // saves the same value as drawPixelRectangle.x, .y but this in a Point
					mapDrawCoordinateData.drawPixelRectangle = new Rectangle(-1, -1, 1, 1);
				}
			
			for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
				MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
				if (mapDrawCoordinateData.posType == MapDrawCoordinateData.POSTYPE_PROPOSAL) {
				}
				// Entries already placed as part of an earlier entry's group are skipped.
				if (mapDrawCoordinateData.ready) {
				} else {
					// Always holds at least the current entry, so get(0) is safe; it is the first
					// entry in list order on this cell.
					ArrayList<MapDrawCoordinateData> allObjectsAtRealPosArray = getAllObjectsAtRealPos(mapDrawCoordinateData.realPos);
					
					// Limit is 1 when the first entry on the cell allows lone display, else 0,
					// which forces the circle even for a single object.
					int displayMaxNrOfObjecsInRealPos = 0;
					if (allObjectsAtRealPosArray.get(0).displayInRealPosIfOnlyOneObjectThere) { displayMaxNrOfObjecsInRealPos = 1; }

					// Example: one vehicle alone, not on a location, flag true: size 1 <= 1, drawn
					// at its realPixelPos. Two objects on the cell: 2 > 1, so the circle is used.
					if (allObjectsAtRealPosArray.size() <= displayMaxNrOfObjecsInRealPos && !allObjectsAtRealPosArray.get(0).onLocation) {
						mapDrawCoordinateData.drawPixelPos = mapDrawCoordinateData.realPixelPos;
						mapDrawCoordinateData.drawPixelRectangle = new Rectangle(mapDrawCoordinateData.realPixelPos, mapDrawCoordinateData.imageSize);
						mapDrawCoordinateData.ready = true;
					} else {
					
						// now we calculate the display position for this object and all other objects at the same realPos					
						int circumference = 0;
						for (MapDrawCoordinateData coordinateData : allObjectsAtRealPosArray) {
							circumference += coordinateData.imageSize.width + coordinateData.imageSize.height;
						}
						
						// Example: three 32x32 images give 192, and 192 / 2π is about 30, which is
						// then raised to the default minimum 55.
						int radie = (int) (circumference / (2*Math.PI));
						if (radie < minimumDrawRadie) {	radie = minimumDrawRadie; }
						float step = (float) (2*Math.PI) / (float) allObjectsAtRealPosArray.size();
						// With fewer than five objects each gets a quarter turn, so up to four sit
						// at 225, 315, 45 and 135 degrees.
						if (allObjectsAtRealPosArray.size() < 5) { step = (float) (Math.PI/2); }
						
						float angle = (float)(1.25*Math.PI);	// start angle of the first object within our circle
						
						// Example: radius 55 around (100,100) at 225 degrees gives (61,61), up and
						// left, since screen y grows downward.
						Point origo = mapDrawCoordinateData.realPixelPos;
						for (int j = 0; j < allObjectsAtRealPosArray.size(); j++)
						{
							MapDrawCoordinateData coordinateData = allObjectsAtRealPosArray.get(j);
							
							int x = (int)(radie * Math.cos(angle) + origo.x);
							int y = (int)(radie * Math.sin(angle) + origo.y);
							Point point = new Point(x, y);
							
							// calculate rectangle for object
							Rectangle rectangle = new Rectangle(point, coordinateData.imageSize);
							
							// now check if on this pixel position is any object already displayed							
							if (    existObjectInPixelRectangleInVector(rectangle, mapDrawCoordinateDataVector) 
								 || existObjectInPixelRectangleInArray(rectangle, allredyDisplayedObjectsArray))
							{
								// restart placing all objects at this realPos on a larger radie
								radie += 10;
								// Clears the whole group so its own earlier placements do not
								// block the retry.
								for (MapDrawCoordinateData groupData : allObjectsAtRealPosArray) {
									groupData.drawPixelPos = new Point(-1, -1);
									groupData.drawPixelRectangle = new Rectangle(-1, -1, 1, 1);
								}
								// The retry spaces all objects over the full circle, even fewer
								// than five, starting at 180 degrees.
								step = (float) (2*Math.PI) / (float) allObjectsAtRealPosArray.size();
								angle = (float)(1*Math.PI);
								// Set to -1 so the loop's j++ restarts at the first object of the
								// group.
								j = -1;
							} else {
								coordinateData.drawPixelPos = point;
								coordinateData.drawPixelRectangle = new Rectangle(point, coordinateData.imageSize);
								// Marks the entry placed so the outer loop does not lay out its
								// group again.
								coordinateData.ready = true;
								
								// next object, modify our position calculation angle
								angle += step;
							}					
						}
					}
				}
			}
			
			this.calculating = false;
		}
	}
	
	/**
	 * Returns the cell centre minus the image's zero point, so the image's anchor lands on the
	 * centre; positions are 1-based. Square example: cell size 40, pos.x 3, zero x 16 gives
	 * 2*40+20-16 = 84; bottom-left with 10 rows and pos.y 3 gives 7*40+20 minus zero y.
	 */
	public Point getPixelPosImageTopLeft(Point pos, Point imageZeroPos) {
		// Replaced in the square and hexagon branches; for any other grid type this x is returned
		// with y 0.
		int x = (((pos.x-1)*mapPosSize.intValue()) + (mapPosSize.intValue()/2)) - imageZeroPos.x;
		int y = 0;
		
		if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_SQUARE) {
			x = (((pos.x-1)*mapPosSize.intValue()) + (mapPosSize.intValue()/2)) - imageZeroPos.x;
			y = 0;
			if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
				y = (((mapSize.height-pos.y)*mapPosSize.intValue()) + (mapPosSize.intValue()/2)) - imageZeroPos.y;
			} else {
				y = (((pos.y-1)*mapPosSize.intValue()) + (mapPosSize.intValue()/2)) - imageZeroPos.y;
			}	
		}
		
		if (mgrs.getMapMgr().getCurrentMap().getGridType() == MapConstants.GRID_TYPE_HEXAGON) {
			// Example with cell size 40: hexSize 26, hexSizeX 13, hexSizeY (int) sqrt(676-169) =
			// 22, and x is shifted right by a quarter cell, 10 pixels.
			double hexSize = (int) (mapPosSize / 1.5);
			double hexSizeX = hexSize/2;			
			int hexSizeY = (int) Math.sqrt(hexSize*hexSize - hexSizeX*hexSizeX);		
			
			x = (((pos.x-1)*mapPosSize.intValue()) + (mapPosSize.intValue()/2)) - imageZeroPos.x + (mapPosSize.intValue()/4);
			y = 0;
			if (zeroCornerPos == MapConstants.ZERO_CORNER_POS_LEFT_BOTTOM) {
				y = (int)(mapSize.height*1.78*hexSizeY) - pos.y*hexSizeY - imageZeroPos.y + hexSizeY;
			} else {
				y = pos.y*hexSizeY-imageZeroPos.y + hexSizeY;
			}		
		}
		
		return new Point(x, y);
	}

	/**
	 * Writes one line per entry to standard output with its number, name, position type, cell,
	 * draw point and rectangle.
	 */
	public void printAllCordinates() {
		System.out.println("==================================================================");
		for (int i = 0; i < mapDrawCoordinateDataVector.size(); i++) {
			MapDrawCoordinateData mapDrawCoordinateData = (MapDrawCoordinateData)mapDrawCoordinateDataVector.get(i);
			System.out.println(mapDrawCoordinateData.objectIDNr + " : " + mapDrawCoordinateData.objectIDName + " : " + mapDrawCoordinateData.posType + " : " + mapDrawCoordinateData.realPos +" : " + mapDrawCoordinateData.drawPixelPos + " : " + mapDrawCoordinateData.drawPixelRectangle);
		}
		System.out.println("==================================================================");
	}
}
