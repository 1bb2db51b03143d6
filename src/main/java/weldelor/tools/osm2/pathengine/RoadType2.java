/*
 * Road categories a way can carry, as returned by Way2.getRoadType.
 */
package weldelor.tools.osm2.pathengine;

/**
 * The road types available.
 */
public enum RoadType2 {

    MOTORWAY,
    
    PRIMARY,
    
    SECONDARY,
    
    RESIDENTIAL,
    
    TUNNEL,
    
    RAIL,
    
    PIER

}
