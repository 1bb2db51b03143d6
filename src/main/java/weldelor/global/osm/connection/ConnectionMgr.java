package weldelor.global.osm.connection;

import weldelor.global.osm.node.NodeDataStorage;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Point;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class handles methods which have to do with connections
 *
 */
public class ConnectionMgr {

	// -----------------------------------------------
	// Variables of this class
	// -----------------------------------------------
	private SessionData sessionData;
	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}
	public SessionData getSessionData() {
		return sessionData;
	}

	private ConnectionDataStorage connectionDataStorage;
	/**
	 * Taking a given ConnectionDataStorage
	 */
	public void setConnectionDataStorage(ConnectionDataStorage connectionDataStorage) {
		this.connectionDataStorage = connectionDataStorage;
	}

	/**
	 * Hand back a reference to the ConnectionDataStorage
	 */
	public ConnectionDataStorage getConnectionDataStorage() {
		return connectionDataStorage;
	}

	// ----------------------------------
	// initialization of this object
	// ----------------------------------
	public ConnectionMgr() {
		super();
	}

	/**
	 * Creates and returns the ConnectionDataStorage manager
	 */
	public ConnectionDataStorage createConnectionDataStorage() {
		// Creating a new ConnectionDataStorage
		connectionDataStorage  = new ConnectionDataStorage();
		connectionDataStorage.doInit();
		return connectionDataStorage;
	}

	public void doInit() {
	}

	/**
	 * Writes connections by index 0 to size-1, relying on IDNr being equal to list position.
	 * configurationParseConnections expects them back in that same order.
	 */
	public String configurationCreateConnectionConfigForAllConnections(ConnectionDataStorage connectionDataStorage ) {
		StringBuilder xmlBuilder = new StringBuilder();
		// Beginning
		xmlBuilder.append("<Connections>\r\n\r\n");
		for(int i = 0; i < connectionDataStorage.size();i++) {
			xmlBuilder.append(configurationCreateConnectionConfig(connectionDataStorage.getConnectionDataWithIDNr(i)));
		}
		xmlBuilder.append("</Connections>\r\n\r\n");

		return xmlBuilder.toString();
	}

	public String configurationCreateConnectionConfig(ConnectionData connectionData) {
		StringBuilder xmlBuilder = new StringBuilder();
		// Beginning
		xmlBuilder.append("  <Connection\r\n");

		xmlBuilder.append("    IDNr = \""   	+ connectionData.getIDNr() 			+ "\"\r\n");
		xmlBuilder.append("    Way = \""   	+ connectionData.getWayNr() 		+ "\"\r\n");
		xmlBuilder.append("    Node1 = \""   + connectionData.getNode1DataIDNr() 		+ "\"\r\n");
		xmlBuilder.append("    Node2 = \""   + connectionData.getNode2DataIDNr() 		+ "\"\r\n");
		// MoveDelta is written as "dx,dy", e.g. "0.6,-0.8", and the parser splits at the first
		// comma. Double's text forms, including exponents such as 1.0E-4, are read back by
		// Double.parseDouble.
		xmlBuilder.append("    MoveDelta = \""   + connectionData.getMoveDX() 		+ "," + connectionData.getMoveDY() + "\"\r\n");
		xmlBuilder.append("    Length = \""   	+ connectionData.getLength() 	+ "\"\r\n");
		xmlBuilder.append("    Spead = \""   	+ connectionData.getSpead() + "\"/>\r\n\r\n");

		return xmlBuilder.toString();
	}

	public boolean parseError = false;
	public String parseErrorSt = "";
	/**
	 * XML-Handling, Controls, Parsing, Printing
	 * This method parses OpenStreetMap connections from Prioris into this object
	 */
	public boolean configurationParseConnections(
			NodeDataStorage nodeDataStorage,
			Document doc,
			URL codeBase,
			ConfigCheckInterface configCheck)
	{
		// parseError and parseErrorSt are reset on every call. A message is appended for each
		// failed attribute, and the method returns true if any attribute failed.
		Element topLevelElement = doc.getDocumentElement();
		this.parseError = false;
		this.parseErrorSt = "";
		try {
			// getElementsByTagName searches all descendants, and only the first Connections
			// element is read. With no Connections element the storage stays unchanged and false
			// is returned.
			NodeList connectionsConnectionList 	= topLevelElement.getElementsByTagName("Connections");
			if(connectionsConnectionList.getLength() != 0) {
				// Connections has been found in the Prioris-File
				Element connectionsElement = (Element) connectionsConnectionList.item(0);
				NodeList connectionConnectionList = connectionsElement.getElementsByTagName("Connection");
				for (int i = 0; i < connectionConnectionList.getLength(); i++)  {
					Element connectionElement = (Element)connectionConnectionList.item(i);

					// ...... create the new OSM ConnectionData object
					ConnectionData connectionData = connectionDataStorage.createNewConnectionData();
					// The IDNr attribute must equal the next list index, so Connection elements
					// have to appear as 0, 1, 2 and so on. On a mismatch the new connection still
					// stays in the list with its defaults. A non-numeric IDNr throws out to the
					// outer catch and ends the loop.
					if(connectionData.getIDNr() == Integer.parseInt(connectionElement.getAttribute("IDNr"))) {

						// Connection > Way
						try {
							// DOM returns a missing attribute as an empty string, which parseInt
							// rejects, so absent attributes are reported like malformed ones. Each
							// attribute has its own try, so one bad value does not stop the
							// others.
							connectionData.setWayNr(Integer.parseInt(connectionElement.getAttribute("Way")));
						} catch(Exception e) {
							this.parseError = true;

							String errorMessage = "Error while parsing attribute 'Way' for " +
												  "osm connection with IDNr =\""+ connectionData.getIDNr() + "\"\r\n" +
												  "<Connections>...\r\n" +
							  	                  "    <Connection ...\r\n" +
							  	                  "        Way = \"" + connectionElement.getAttribute("Way") + "\"" +"\r\n" +
	                                              "Detected by weldelor.global.osm.connection.ConnectionMgr.configurationParseConnections." +
	                                              "\r\n\r\n";
							this.parseErrorSt += errorMessage;
							// ...... tell the "ConfigCheck" object there is an error!
							// ...... if there is no configcheck object given simply ignore this call
							if(configCheck != null) {
								configCheck.setFootText(errorMessage,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}
						}

						// Connection > Node1
						try {
							// Node1 is set with a null storage, so nothing is computed while node
							// 2 is still unset. Setting Node2 with the storage then computes
							// length and moves from both nodes.
							connectionData.setNode1DataIDNr(Integer.parseInt(connectionElement.getAttribute("Node1")), null);
						} catch(Exception e) {
							this.parseError = true;

							String errorMessage = "Error while parsing attribute 'Node1' for " +
												  "osm connection with IDNr =\""+ connectionData.getIDNr() + "\"\r\n" +
												  "<Connections>...\r\n" +
							  	                  "    <Connection ...\r\n" +
							  	                  "        Node1 = \"" + connectionElement.getAttribute("Node1") + "\"" +"\r\n" +
	                                              "Detected by weldelor.global.osm.connection.ConnectionMgr.configurationParseConnections." +
	                                              "\r\n\r\n";
							this.parseErrorSt += errorMessage;
							// ...... tell the "ConfigCheck" object there is an error!
							// ...... if there is no configcheck object given simply ignore this call
							if(configCheck != null) {
								configCheck.setFootText(errorMessage,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}
						}

						// Connection > Node2
						try {
							connectionData.setNode2DataIDNr(Integer.parseInt(connectionElement.getAttribute("Node2")), nodeDataStorage);
						} catch(Exception e) {
							this.parseError = true;

							String errorMessage = "Error while parsing attribute 'Node2' for " +
												  "osm connection with IDNr =\""+ connectionData.getIDNr() + "\"\r\n" +
												  "<Connections>...\r\n" +
							  	                  "    <Connection ...\r\n" +
							  	                  "        Node2 = \"" + connectionElement.getAttribute("Node2") + "\"" +"\r\n" +
	                                              "Detected by weldelor.global.osm.connection.ConnectionMgr.configurationParseConnections." +
	                                              "\r\n\r\n";
							this.parseErrorSt += errorMessage;
							// ...... tell the "ConfigCheck" object there is an error!
							// ...... if there is no configcheck object given simply ignore this call
							if(configCheck != null) {
								configCheck.setFootText(errorMessage,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}
						}

						// Connection > MoveDelta
						try {
							// MoveDelta and Length are read after Node2, so the stored values
							// overwrite those computed from node positions. An empty MoveDelta
							// sets both moves to -1.
							String moveDeltaSt = connectionElement.getAttribute("MoveDelta");
							if(moveDeltaSt.length() == 0) {
								connectionData.setMoveDX(-1);
								connectionData.setMoveDY(-1);
							} else {
								// ...... search for separator ','
								int separatorPos = moveDeltaSt.indexOf(",");
								String moveDeltaX = moveDeltaSt.substring(0, separatorPos);
								String moveDeltaY = moveDeltaSt.substring(separatorPos + 1, moveDeltaSt.length());
								connectionData.setMoveDX(Double.parseDouble(moveDeltaX));
								connectionData.setMoveDY(Double.parseDouble(moveDeltaY));
							}
						} catch(Exception e) {
							this.parseError = true;

							String errorMessage = "Error while parsing attribute 'MoveDelta' for " +
												  "osm connection with IDNr =\""+ connectionData.getIDNr() + "\"\r\n" +
												  "<Connections>...\r\n" +
							  	                  "    <Connection ...\r\n" +
							  	                  "        MoveDelta = \"" + connectionElement.getAttribute("MoveDelta") + "\"" +"\r\n" +
	                                              "Detected by weldelor.global.osm.connection.ConnectionMgr.configurationParseConnections." +
	                                              "\r\n\r\n";
							this.parseErrorSt += errorMessage;
							// ...... tell the "ConfigCheck" object there is an error!
							// ...... if there is no configcheck object given simply ignore this call
							if(configCheck != null) {
								configCheck.setFootText(errorMessage,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}
						}

						// Connection > Length
						try {
							connectionData.setLength(Double.parseDouble(connectionElement.getAttribute("Length")));
						} catch(Exception e) {
							this.parseError = true;

							String errorMessage = "Error while parsing attribute 'Length' for " +
												  "osm connection with IDNr =\""+ connectionData.getIDNr() + "\"\r\n" +
												  "<Connections>...\r\n" +
							  	                  "    <Connection ...\r\n" +
							  	                  "        Length = \"" + connectionElement.getAttribute("Length") + "\"" +"\r\n" +
	                                              "Detected by weldelor.global.osm.connection.ConnectionMgr.configurationParseConnections." +
	                                              "\r\n\r\n";
							this.parseErrorSt += errorMessage;
							// ...... tell the "ConfigCheck" object there is an error!
							// ...... if there is no configcheck object given simply ignore this call
							if(configCheck != null) {
								configCheck.setFootText(errorMessage,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}
						}

						// Connection > Spead
						try {
							connectionData.setSpead(Double.parseDouble(connectionElement.getAttribute("Spead")));
						} catch(Exception e) {
							this.parseError = true;

							String errorMessage = "Error while parsing attribute 'Spead' for " +
												  "osm connection with IDNr =\""+ connectionData.getIDNr() + "\"\r\n" +
												  "<Connections>...\r\n" +
							  	                  "    <Connection ...\r\n" +
							  	                  "        Spead = \"" + connectionElement.getAttribute("Spead") + "\"" +"\r\n" +
	                                              "Detected by weldelor.global.osm.connection.ConnectionMgr.configurationParseConnections." +
	                                              "\r\n\r\n";
							this.parseErrorSt += errorMessage;
							// ...... tell the "ConfigCheck" object there is an error!
							// ...... if there is no configcheck object given simply ignore this call
							if(configCheck != null) {
								configCheck.setFootText(errorMessage,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}
						}
					} else {
						// We do have an error >
						this.parseError = true;

						String errorMessage = "Error while parsing attribute 'IDNr' for " +
											  "osm connection with IDNr =\""+ connectionElement.getAttribute("IDNr") + "\"\r\n" +
											  "<Connections>...\r\n" +
						  	                  "    <Connection ...\r\n" +
						  	                  "        IDNr = \"" + connectionElement.getAttribute("IDNr") + "\"" +"\r\n" +
                                              "Detected by weldelor.global.osm.connection.ConnectionMgr.configurationParseConnections." +
                                              "\r\n\r\n";
						this.parseErrorSt += errorMessage;
						// ...... tell the "ConfigCheck" object there is an error!
						// ...... if there is no configcheck object given simply ignore this call
						if(configCheck != null) {
							configCheck.setFootText(errorMessage,ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						}
					}
				}
			}
		} catch(Exception e) {
			this.parseError = true;
			System.out.println("VehicleMgr.configurationParseVehicles Error : unable to parse Vehicles");
			e.printStackTrace();
		}
		// ===================================================================
		// Now return if there has been an error while parsing the connections.
		// ===================================================================
		return this.parseError;
	}

	/**
	 * Will create a text which defines this array
	 */
	public String arrayToText(int[] array) {
		// Null or empty gives "". Otherwise the values are joined by commas, e.g. {1,2,3} gives
		// "1,2,3".
		if(array == null || array.length == 0) {
			return "";
		}
		StringBuilder st = new StringBuilder();
		for(int i=0;i < (array.length-1);i++) {
			st.append(array[i] + ",");
		}
		st.append( array[array.length - 1]);

		return st.toString();
	}

	/**
	 * Will create an int[] array from a given text
	 */
	public int[] textToIntArray(String text) {
		// Converting the text to a Vector
		Vector vector = textToVector(text,",");
		// Creating the int[] array with the size of the vector > vector.size()
		int[] array = new int[vector.size()];
		// Converting the elements of the Vector to int
		for(int i=0;i < vector.size();i++) {
			// Each token must be an integer after trimming, or a NumberFormatException reaches the
			// caller. Example: " 1, 2 " gives {1,2}; null or blank text gives an empty array.
			array[i] = new Integer((String)vector.elementAt(i));
		}

		return array;
	}

	/**
	 * Will create a Vector from a given textElements
	 */
	public Vector textToVector(String text,String delim) {
		// Creating the new Vector
		Vector vector = new Vector();
		if(text == null) {
			return vector;
		}

		// Tokenizing the elements by the given delimiter
		StringTokenizer stringTokenizer = null;
		// StringTokenizer skips empty tokens, so "1,,2" gives two elements, not three.
		stringTokenizer = new StringTokenizer(text,delim);
		while(stringTokenizer.hasMoreTokens() != false) {
			vector.addElement(stringTokenizer.nextToken().trim());
		}

		// ...... a single element of length zero is treated as an empty Vector
		if(	(vector.size() == 1) && (((String)( vector.elementAt(0) ) ).length() == 0 ) ) {
			// This happens for text of only blanks, such as " ", whose single token trims to an
			// empty string.
			vector = new Vector();
		}

		return vector;
	}

	/**
	 * Will create a text which defines this position
	 */
	public String posToText(Point pos) {
		// Example: Point(3,4) gives "3,4", the form textToPos reads back. A null pos throws
		// NullPointerException.
		return "" + pos.x + "," + pos.y;
	}

	/**
	 * Will create a Pos from a given text
	 */
	public Point textToPos(String st) {
		// Setting the new position
		// ...... search for separator ','
		int separatorPos = st.indexOf(",");
		// The parts are not trimmed, so "3, 4" fails in parseInt. Text without a comma throws
		// StringIndexOutOfBoundsException.
		String posX = st.substring(0, separatorPos);
		String posY = st.substring(separatorPos + 1, st.length());

		return new Point(Integer.parseInt(posX),Integer.parseInt(posY));
	}

}
