/*
 * Empty base class extended by TracerData; it declares no members.
 */
package weldelor.global.tracer;

public class TracerConstants {

}
