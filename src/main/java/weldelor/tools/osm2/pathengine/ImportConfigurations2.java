package weldelor.tools.osm2.pathengine;

/**
 * Which map features an import keeps besides the roads. All are kept by default.
 */
public class ImportConfigurations2 {
	public boolean importWaters = true;
	public boolean importBuildings = true;
	public boolean importParks = true;
	public boolean importWetland = true;
	public boolean importRailways = true;
	public boolean importCityAreas = true;
	public boolean importForests = true;
	public boolean importFarmedAreas = true;
}
