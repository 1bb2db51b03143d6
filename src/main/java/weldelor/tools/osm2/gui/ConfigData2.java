package weldelor.tools.osm2.gui;

import weldelor.tools.osm2.pathengine.ImportConfigurations2;

import java.awt.Color;

/**
 * Drawing settings of the path engine's map and what its imports keep. Widths are in screen
 * pixels; the map divides them by its scale. The colours of map objects come from the session's
 * OSM2 settings.
 */
public class ConfigData2
{
	private static final ConfigData2 INSTANCE = new ConfigData2();

	private ImportConfigurations2 importConfigurations = new ImportConfigurations2();

	public Color backgroundColor = new Color(240, 237, 229);

	public boolean drawWaters = true;
	public boolean drawParks = true;
	public boolean drawWetland = true;
	public boolean drawForests = true;
	public boolean drawFarmedAreas = true;
	public boolean drawCityAreas = true;
	public boolean drawBuildings = true;

	// road widths, drawn at a quarter
	public int motorwayWidth = 16;
	public int primaryWayWidth = 12;
	public int secondaryWayWidth = 10;
	public int residentialWayWidth = 8;
	public int tunnelWidth = 8;
	public int railwayWidth = 2;
	public int pierWidth = 2;

	public int riverWidth = 4;
	public int streamWidth = 2;
	public int canalWidth = 3;

	public int changedWayWidth = 6;
	public int highlightWayWidth = 4;
	public int highlightNodeRadius = 6;

	private ConfigData2()
	{
	}

	public static ConfigData2 getInstance()
	{
		return INSTANCE;
	}

	public ImportConfigurations2 getImportConfigurations()
	{
		return importConfigurations;
	}
}
