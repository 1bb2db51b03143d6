package weldelor.global.map;

import java.io.Serializable;

/** Administration of key data values for the data objects of the osm2 map.
 * <br>
 */
public class OSM2Data implements MapConstants, Serializable {

} //OSM2Data
