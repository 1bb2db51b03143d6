/*
 * Empty interface that LoggingData implements; it declares no members.
 */
package weldelor.tools.logging;

public interface LoggingDataInterface {
  
}
