/*
 * An empty class with no fields or methods.
 */
package weldelor.client.ui.map.java2D;

public class MapJava2DT1Works {
}
