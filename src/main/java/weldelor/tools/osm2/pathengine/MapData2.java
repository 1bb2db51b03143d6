/*
 * Holds a map's bounding box plus lists of areas, lines and multipolygons on top of the road data.
 * Protected adders fill the lists and public getters expose them as read-only views.
 */
package weldelor.tools.osm2.pathengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapData2 extends RoadData2
{
  private GeographicalBoundary2 boundary;
  private List<GeographicalArea2> areas = new ArrayList<GeographicalArea2>();
  private List<GeographicalLine2> lines = new ArrayList<GeographicalLine2>();
  private List<GeographicalMultiPolygon2> multiPolygons = new ArrayList<GeographicalMultiPolygon2>();

  public GeographicalBoundary2 getBoundary()
  {
    return this.boundary;
  }

  /**
   * The boundary is null until the first call and is replaced on each call.
   */
  protected void setBoundary(float minLat, float minLon, float maxLat, float maxLon)
  {
    this.boundary = new GeographicalBoundary2(minLat, minLon, maxLat, maxLon);
  }

  protected void addArea(GeographicalArea2 area)
  {
    areas.add(area);
  }

  protected void addLine(GeographicalLine2 line)
  {
    lines.add(line);
  }

  protected void addMultiPolygonArea(GeographicalMultiPolygon2 multiPolygon)
  {
    multiPolygons.add(multiPolygon);
  }

  /**
   * The view wraps the live list, so areas added later through addArea show up in it.
   */
  public List<GeographicalArea2> getAreas()
  {
    return Collections.unmodifiableList(areas);
  }

  public List<GeographicalLine2> getLines()
  {
    return Collections.unmodifiableList(lines);
  }

  public List<GeographicalMultiPolygon2> getMultiPolygons()
  {
    return Collections.unmodifiableList(multiPolygons);
  }
}
