/*
 * Receives map positions from plain clicks and from shift-clicks.
 */
package weldelor.tools.osm2.gui;

import weldelor.tools.osm2.pathengine.Position2;

public interface IMapClickListener2 {

	public void mapClicked(Position2 position);

	public void mapShiftClicked(Position2 proj);
	
}
