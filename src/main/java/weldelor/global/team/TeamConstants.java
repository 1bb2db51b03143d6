/*
 * Empty interface in the team package; it declares no constants or methods.
 */
package weldelor.global.team;

public interface TeamConstants {
}
