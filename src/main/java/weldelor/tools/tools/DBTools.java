/*
 * Loads the PostgreSQL JDBC driver class by name when doInit runs, so JDBC can find it.
 */
package weldelor.tools.tools;

import java.sql.Connection;

public class DBTools {

	private Connection con = null;


	public void doInit() {

      // Load the driver
		String driver = "org.postgresql.Driver";
		try {

		    Class.forName(driver);
		}
	    catch (ClassNotFoundException e) {
	    }
	}

}
