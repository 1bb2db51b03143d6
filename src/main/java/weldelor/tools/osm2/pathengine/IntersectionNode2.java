/*
 * A road node that keeps, in insertion order, the ways meeting at it; the search reads this list
 * when it expands from the node.
 */
package weldelor.tools.osm2.pathengine;

import java.util.ArrayList;
import java.util.List;

public class IntersectionNode2 extends RoadNode2
{
  private List<Way2> connectedWays = new ArrayList<Way2>();

  public IntersectionNode2(long id, float latitude, float longitude)
  {
    super(id, latitude, longitude);
  }

  protected List<Way2> getConnectedWays()
  {
    return this.connectedWays;
  }

  protected void addWay(Way2 way)
  {
    this.connectedWays.add(way);
  }
}
