/*
 * Declares an empty public class with no fields or methods.
 */
package weldelor.global.missile.missileData;

public class MissileDataConstants {
}
