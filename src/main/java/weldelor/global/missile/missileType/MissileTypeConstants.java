/*
 * Declares an empty class in this package; it holds no constants.
 */
package weldelor.global.missile.missileType;

public class MissileTypeConstants {

}
