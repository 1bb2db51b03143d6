/*
 * Prints each log message as one line to standard output.
 */
package weldelor.global.osm.routing;

public class Logger {

	public void addToLog(String string) {

		System.out.println(string);
	}

}
