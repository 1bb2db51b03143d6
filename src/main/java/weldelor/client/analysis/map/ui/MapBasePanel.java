package weldelor.client.analysis.map.ui;

import weldelor.client.analysis.map.MapMgr;

/**
 * Base of the map tool's panels: the client map base panel (colours, font, loggers) with the
 * map tool's manager.
 */
public class MapBasePanel extends weldelor.client.ui.map.ui.MapBasePanel
{
	protected MapMgr mapMgr;

	public void setMapMgr(MapMgr mapMgr) { this.mapMgr = mapMgr; }
}
