/*
 * Converts node data between three forms: a multi-line XML configuration text, a compact tagged
 * "xmlCom" string, and NodeData objects held in a NodeDataStorage. Nodes parsed from a
 * configuration are created in the storage held in nodeDataStorage, so that storage, and
 * sessionData for the location lookup, must be set before configurationParseNodes is called. The
 * writers take their storage or node as a parameter, and the PosMap "x,y" text and the
 * comma-separated connection list are written and read by matching helpers at the end of the
 * class. Pixel-distance helpers and a connection test serve callers working with node positions on
 * the map.
 */
package weldelor.global.osm.node;

import weldelor.global.osm.connection.ConnectionData;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;

import java.awt.Point;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//##########################################################
//##                                                      ##
//## This class manages node data                         ##
//##                                                      ##
//##########################################################
public class NodeMgr 
{
	//Basic data
	private SessionData sessionData;

	/**
	 * Storage that configurationParseNodes adds nodes to; set through setNodeDataStorage or
	 * createNodeDataStorage before parsing.
	 */
	private NodeDataStorage nodeDataStorage;

	//##########################################################
	//Access methods
	//##########################################################
	public void setSessionData (SessionData sessionData_) { 
		sessionData = sessionData_;
	};

	public SessionData getSessionData () {
		return sessionData;
	};

	public void setNodeDataStorage (NodeDataStorage nodeDataStorage_) { 
		nodeDataStorage = nodeDataStorage_;
	};

	public NodeDataStorage getNodeDataStorage () {
		return nodeDataStorage;
	};

	//##########################################################
	//Create a NodeStorage
	//##########################################################
	public NodeDataStorage createNodeDataStorage () {
		// Builds and initialises a new storage, then makes it the managed one, replacing any
		// storage held before; the same object is returned to the caller.
		NodeDataStorage nodeDataStorage = new NodeDataStorage ();
		nodeDataStorage.doInit ();
		this.nodeDataStorage = nodeDataStorage;
		return this.nodeDataStorage;
	}//NodeDataStorage createNodeDataStorage

	//##########################################################
	//Init
	//##########################################################
	public void doInit ()
	{
	} //End of method doInit

	//##########################################################
	//Create a configuration String for all Nodes
	//##########################################################
	public String configurationCreateNodeConfigForAllNodes (NodeDataStorage nodeDataStorage) {
		NodeData nodeData;

		// Each index from 0 to size-1 is used as an IDNr, so the storage's IDs must run without
		// gaps from 0, or the lookup gets a node other than the one intended.
		StringBuilder patchSt = new StringBuilder();

		// The Node elements sit inside one Nodes element, which is the element
		// configurationParseNodes looks for when reading the text back in.
		patchSt.append("<Nodes>\r\n\r\n");
		for (int i=0; i<nodeDataStorage.size(); i++) { 
			nodeData = nodeDataStorage.getNodeDataWithIDNr(i);
			patchSt.append (configurationCreateNodeConfig (nodeData));
		}//for (int i=0; i<nodeDataStorage.size(); i++)
		patchSt.append("</Nodes>\r\n\r\n");

		return patchSt.toString ();
	}//End of method configurationCreateNodeConfigForAllNodes

	//##########################################################
	//Create a configuration String for a Node
	//##########################################################
	public String configurationCreateNodeConfig (NodeData nodeData) {
		StringBuilder patchSt = new StringBuilder();

		// Writes one self-closing Node element whose attribute names match those read by
		// configurationParseNodes; for example a node with connections [2,5] gets Connections =
		// "2,5".
		patchSt.append("  <Node\r\n"); 
		patchSt.append("    IDNr = \"" + nodeData.getIDNr() + "\"\r\n"); 
		patchSt.append("    Connections = \"" + arrayToText(nodeData.getConnections()) + "\"\r\n"); 
		patchSt.append("    Latitude = \"" + nodeData.getLatitude() + "\"\r\n"); 
		patchSt.append("    Location = \"" + nodeData.getLocationIDName() + "\"\r\n"); 
		patchSt.append("    Longitude = \"" + nodeData.getLongitude() + "\"\r\n"); 
		// PosMap is written as "x,y", for example "12,34", the form that the PosMap step of the
		// parser splits at its comma.
		patchSt.append("    PosMap = \"" + nodeData.getPosMap().x + "," + nodeData.getPosMap().y + "\"\r\n"); 
		patchSt.append("    PosPixelX = \"" + nodeData.getPosPixelX() + "\"\r\n"); 
		patchSt.append("    PosPixelY = \"" + nodeData.getPosPixelY() + "\"\r\n"); 
		patchSt.append("    PosPixelYZeroAtTop = \"" + nodeData.getPosPixelYZeroAtTop() + "\"/>\r\n\r\n"); 

		return patchSt.toString(); 
	}//End of method configurationCreateNodeConfig

	//##########################################################
	//Parsing node configuration data
	//##########################################################
	public boolean parseError = false;
	/**
	 * Both fields are public results of the last configurationParseNodes call and are reset at its
	 * start; parseErrorSt collects one message per attribute that could not be read.
	 */
	public String parseErrorSt = "";

	public boolean configurationParseNodes (Document doc, URL codeBase, 
			ConfigCheckInterface configCheck) {
		// Walks the Node elements of the first Nodes element and fills one newly created NodeData
		// per element; configCheck may be null, in which case errors are only collected in the
		// fields.
		Element documentElement = doc.getDocumentElement ();
		NodeList nodeNodeList;
		NodeList nodesNodeList;
		Element nodeElement;
		Element nodesElement;
		NodeData nodeData;

		// Resetting here keeps errors from an earlier parse from being reported again for this
		// document.
		parseError = false;
		parseErrorSt = "";

		try {
			//1. Get Nodes element
			nodesNodeList =  documentElement.getElementsByTagName ("Nodes");
			// A document without a Nodes element adds no nodes and returns false.
			if (nodesNodeList.getLength () != 0) {
				nodesElement = (Element) nodesNodeList.item (0);

				//2. Parse Nodes
				nodeNodeList = nodesElement.getElementsByTagName("Node");
				// getElementsByTagName also matches Node elements nested deeper than the direct
				// children of Nodes, in document order.
				for (int i=0; i<nodeNodeList.getLength (); i++) {
					nodeElement = (Element) nodeNodeList.item (i);

					// The node is created first and then checked against the element's IDNr, so
					// the elements must list IDs in the order the storage gives them out; on a
					// mismatch none of the element's attributes are read and an IDNr error is
					// recorded.
					nodeData = nodeDataStorage.createNewNodeData ();

					//3. Does the IDNr match the newly created node?
					if (nodeData.getIDNr () == Integer.parseInt(
							 nodeElement.getAttribute ("IDNr"))) { 
						//3.1 Read Connections
						try { 
							// Each attribute has its own try block, so one bad value, for example
							// Latitude = "abc", records an error but the remaining attributes of
							// the same node are still read.
							String ConnectionsSt = nodeElement.getAttribute ("Connections");
							nodeData.setConnections (textToArray (ConnectionsSt, ","));
						}
						catch (Exception e) {
							parseError = true;

							String st = "Error while parsing attribute 'Connections' for osm node with IDNr =\"" + 
									nodeData.getIDNr () + "\"\r\n" +
									"<Nodes>...\r\n" +
									"    <Node ...\r\n" +
									"        Connections = " + "\"" + nodeElement.getAttribute ("Connections") + "\"\r\n" +
									"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
							parseErrorSt += st; 

							if (configCheck != null) {
								configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}//if (configCheck != null)
						}//try... catch...

						//3.2 Read Latitude
						try { 
							nodeData.setLatitude (Double.parseDouble (
									nodeElement.getAttribute ("Latitude")));
						}
						catch (Exception e) {
							parseError = true;

							String st = "Error while parsing attribute 'Latitude' for osm node with IDNr =\"" + 
									nodeData.getIDNr () + "\"\r\n" +
									"<Nodes>...\r\n" +
									"    <Node ...\r\n" +
									"        Latitude = " + "\"" + nodeElement.getAttribute ("Latitude") + "\"\r\n" +
									"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
							parseErrorSt += st; 

							if (configCheck != null) {
								configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}//if (configCheck != null)
						}//try... catch...

						//3.3 Read LocationIDName
						try { 
							nodeData.setLocationIDName (nodeElement.getAttribute ("Location"));
							// The location name is turned into a location number through the
							// session's location storage; if that lookup throws, the failure is
							// reported as a Location error.
							nodeData.setLocationIDNr (sessionData.getLocationDataStorage ().getIDNr (
									nodeData.getLocationIDName ()));
						}
						catch (Exception e) {
							parseError = true;

							String st = "Error while parsing attribute 'LocationIDName' for osm node with IDNr =\"" + 
									nodeData.getIDNr () + "\"\r\n" +
									"<Nodes>...\r\n" +
									"    <Node ...\r\n" +
									"        Location = " + "\"" + nodeElement.getAttribute ("Location") + "\"\r\n" +
									"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
							parseErrorSt += st; 

							if (configCheck != null) {
								configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}//if (configCheck != null)
						}//try... catch...

						//3.4 Read Longitude
						try { 
							nodeData.setLongitude (Double.parseDouble (
									nodeElement.getAttribute ("Longitude")));
						}
						catch (Exception e) {
							parseError = true;

							String st = "Error while parsing attribute 'Longitude' for osm node with IDNr =\"" + 
									nodeData.getIDNr () + "\"\r\n" +
									"<Nodes>...\r\n" +
									"    <Node ...\r\n" +
									"        Longitude = " + "\"" + nodeElement.getAttribute ("Longitude") + "\"\r\n" +
									"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
							parseErrorSt += st; 

							if (configCheck != null) {
								configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}//if (configCheck != null)
						}//try... catch...

						//3.5 Read posmap
						try { 
							String posMapSt = nodeElement.getAttribute ("PosMap");
							int pos;
							String xSt;
							String ySt;
							// An empty or absent PosMap attribute gives the point (-1,-1) rather
							// than an error.
							if (posMapSt.length () == 0) {
								nodeData.setPosMap (new Point (-1,-1));
							}//if (posMapSt.length () == 0)
							else {
								// For "12,34" the comma is at index 2, giving x = 12 and y = 34;
								// with no comma indexOf returns -1, substring throws, and the
								// catch records a PosMap error.
								pos = posMapSt.indexOf (",");
								xSt = posMapSt.substring (0, pos);
								ySt = posMapSt.substring (pos + 1, posMapSt.length ());
								nodeData.setPosMap (new Point (Integer.parseInt (xSt),
										Integer.parseInt (ySt)));
							}//else from if (posMapSt.length () == 0)
						}
						catch (Exception e) {
							parseError = true;

							String st = "Error while parsing attribute 'PosMap' for osm node with IDNr =\"" + 
									nodeData.getIDNr () + "\"\r\n" +
									"<Nodes>...\r\n" +
									"    <Node ...\r\n" +
									"        PosMap = " + "\"" + nodeElement.getAttribute ("PosMap") + "\"\r\n" +
									"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
							parseErrorSt += st; 

							if (configCheck != null) {
								configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}//if (configCheck != null)
						}//try... catch...

						//3.6 Read PosPixelX
						try { 
							nodeData.setPosPixelX (Integer.parseInt (
									nodeElement.getAttribute ("PosPixelX")));
						}
						catch (Exception e) {
							parseError = true;

							String st = "Error while parsing attribute 'PosPixelX' for osm node with IDNr =\"" + 
									nodeData.getIDNr () + "\"\r\n" +
									"<Nodes>...\r\n" +
									"    <Node ...\r\n" +
									"        PosPixelX = " + "\"" + nodeElement.getAttribute ("PosPixelX") + "\"\r\n" +
									"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
							parseErrorSt += st; 

							if (configCheck != null) {
								configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}//if (configCheck != null)
						}//try... catch...

						//3.7 Read PosPixelY
						try { 
							nodeData.setPosPixelY (Integer.parseInt (
									nodeElement.getAttribute ("PosPixelY")));
						}
						catch (Exception e) {
							parseError = true;

							String st = "Error while parsing attribute 'PosPixelY' for osm node with IDNr =\"" + 
									nodeData.getIDNr () + "\"\r\n" +
									"<Nodes>...\r\n" +
									"    <Node ...\r\n" +
									"        PosPixelY = " + "\"" + nodeElement.getAttribute ("PosPixelY") + "\"\r\n" +
									"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
							parseErrorSt += st; 

							if (configCheck != null) {
								configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}//if (configCheck != null)
						}//try... catch...

						//3.8 Read PosPixelYZeroAtTop
						try { 
							nodeData.setPosPixelYZeroAtTop (Integer.parseInt (
									nodeElement.getAttribute ("PosPixelYZeroAtTop")));
						}
						catch (Exception e) {
							parseError = true;

							String st = "Error while parsing attribute 'PosPixelYZeroAtTop' for osm node with IDNr =\"" + 
									nodeData.getIDNr () + "\"\r\n" +
									"<Nodes>...\r\n" +
									"    <Node ...\r\n" +
									"        PosPixelYZeroAtTop = " + "\"" + nodeElement.getAttribute ("PosPixelYZeroAtTop") + "\"\r\n" +
									"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
							parseErrorSt += st; 

							if (configCheck != null) {
								configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
							}//if (configCheck != null)
						}//try... catch...
					}//if (nodeData.getIDNr () == 
					else {
						// The message quotes the element's IDNr text, because the created node's
						// IDNr did not match it.
						parseError = true;

						String st = "Error while parsing attribute 'IDNr' for osm node with IDNr =\"" + 
								nodeElement.getAttribute ("IDNr") + "\"\r\n" +
								"<Nodes>...\r\n" +
								"    <Node ...\r\n" +
								"        IDNr = " + "\"" + nodeElement.getAttribute ("IDNr") + "\"\r\n" +
								"Detected by weldelor.global.osm.node.NodeMgr.configurationParseNodes.\r\n\r\n"; 
						parseErrorSt += st; 

						if (configCheck != null) {
							configCheck.setFootText (st, ConfigCheckInterface.MESSAGE_TYPE_ERROR);
						}//if (configCheck != null)
					}//else from if (nodeData.getIDNr () == 
				}//for (int i=0; i<nodeNodeList.getLength (); i++) 
			}//if (nodesNodeList.getLength () != 0) 
		}
		catch (Exception e) {
			// Reached only for failures outside the per-attribute blocks; the stack trace goes to
			// standard output instead of parseErrorSt and configCheck.
			parseError = true;
			System.out.println ("VehicleMgr.configurationParseVehicles Error : unable to parse Vehicles");
			e.printStackTrace ();
		}

		// True means at least one error was recorded, not success. An exception outside the
		// per-attribute catches, such as a non-numeric IDNr, ends the loop. The nodes after it are
		// not read, and that exception is not added to parseErrorSt, though it sets parseError.
		return parseError;
	}//public boolean configurationParseNodes (

	//#####################################################################
	//Create an xmlCom-String for a nodeData
	//#####################################################################
	public String xmlComCreateObjectNodeData (
			NodeData nodeData) {
		// Produces <O><T>NodeData</T><V>...</V></O> with one child tag per field; Connections are
		// not included, so a node read back from this string keeps its existing connection list.
		StringBuilder st = new StringBuilder ();

		// The tag order here is the order xmlComParseObjectNodeData expects, since each of its
		// searches after LocationIDName starts behind the closing tag found before it.
		st.append ("<O>");
			st.append ("<T>" + "NodeData" + "</T>");
			st.append ("<V>");
				st.append ("<IDNr>");
				st.append (nodeData.getIDNr ());
				st.append ("</IDNr>");

				st.append ("<Latitude>");
				st.append (nodeData.getLatitude ());
				st.append ("</Latitude>");

				st.append ("<LocationIDName>");
				st.append (nodeData.getLocationIDName ());
				st.append ("</LocationIDName>");

				st.append ("<LocationIDNr>");
				st.append (nodeData.getLocationIDNr ());
				st.append ("</LocationIDNr>");

				st.append ("<Longitude>");
				st.append (nodeData.getLongitude ());
				st.append ("</Longitude>");

				st.append ("<PosMap>");
				st.append (nodeData.getPosMap ().x + "," + nodeData.getPosMap ().y);
				st.append ("</PosMap>");

				st.append ("<PosPixelX>");
				st.append (nodeData.getPosPixelX ());
				st.append ("</PosPixelX>");

				st.append ("<PosPixelY>");
				st.append (nodeData.getPosPixelY ());
				st.append ("</PosPixelY>");

				st.append ("<PosPixelYZeroAtTop>");
				st.append (nodeData.getPosPixelYZeroAtTop ());
				st.append ("</PosPixelYZeroAtTop>");
			st.append ("</V>"); 
		st.append ("</O>");

		return st.toString ();
	}//End of method xmlComCreateObjectNodeData

	//#####################################################################
	//Transform an xmlCom-String into a nodeData
	//#####################################################################
	public NodeData xmlComParseObjectNodeData (
			String xmlComSt,
			NodeDataStorage nodeDataStorage) {

		// Does not create a node; it looks up the node with the transmitted IDNr in the given
		// storage and overwrites its fields, returning that same object.
		NodeData nodeData = null;
		int pos1;
		int pos2;

		try {
			int idNr;

			//1. Read id
			pos1 = xmlComSt.indexOf ("<IDNr>") + 6;
			// The constant added to each indexOf is the opening tag's length, for example 6 for
			// "<IDNr>", so pos1 points at the first character of the value.
			pos2 = xmlComSt.indexOf ("</IDNr>", pos1);
			String idNrSt = xmlComSt.substring (pos1, pos2);
			pos2 += 7; //set the position to the next element
			idNr = Integer.parseInt (idNrSt);

			//2. Get the node data for id
			nodeData = nodeDataStorage.getNodeDataWithIDNr (idNr);

			//3. Set the data
			pos1 = xmlComSt.indexOf ("<Latitude>") + 10;
			// pos2 ends on the closing tag, so substring(pos1, pos2) is the bare value; adding the
			// closing tag's length afterwards moves pos2 past it for the next search.
			pos2 = xmlComSt.indexOf ("</Latitude>", pos1);
			nodeData.setLatitude (Double.parseDouble (xmlComSt.substring (pos1, pos2)));
			pos2 += 11; //set the position to the next element

			// Searching from pos2 keeps a later field from matching text earlier in the string.
			pos1 = xmlComSt.indexOf ("<LocationIDName>", pos2) + 16;
			pos2 = xmlComSt.indexOf ("</LocationIDName>", pos1);
			nodeData.setLocationIDName (xmlComSt.substring (pos1, pos2));
			pos2 += 17; //set the position to the next element

			pos1 = xmlComSt.indexOf ("<LocationIDNr>", pos2) + 14;
			pos2 = xmlComSt.indexOf ("</LocationIDNr>", pos1);
			nodeData.setLocationIDNr (Integer.parseInt (xmlComSt.substring (pos1, pos2)));
			pos2 += 15; //set the position to the next element

			pos1 = xmlComSt.indexOf ("<Longitude>", pos2) + 11;
			pos2 = xmlComSt.indexOf ("</Longitude>", pos1);
			nodeData.setLongitude (Double.parseDouble (xmlComSt.substring (pos1, pos2)));
			pos2 += 12; //set the position to the next element

			pos1 = xmlComSt.indexOf ("<PosMap>", pos2) + 8;
			pos2 = xmlComSt.indexOf ("</PosMap>", pos1);
			nodeData.setPosMap (textToPos (xmlComSt.substring (pos1, pos2)));
			pos2 += 9; //set the position to the next element

			pos1 = xmlComSt.indexOf ("<PosPixelX>", pos2) + 11;
			pos2 = xmlComSt.indexOf ("</PosPixelX>", pos1);
			nodeData.setPosPixelX (Integer.parseInt (xmlComSt.substring (pos1, pos2)));
			pos2 += 12; //set the position to the next element

			pos1 = xmlComSt.indexOf ("<PosPixelY>", pos2) + 11;
			pos2 = xmlComSt.indexOf ("</PosPixelY>", pos1);
			nodeData.setPosPixelY (Integer.parseInt (xmlComSt.substring (pos1, pos2)));
			pos2 += 12; //set the position to the next element

			pos1 = xmlComSt.indexOf ("<PosPixelYZeroAtTop>", pos2) + 20;
			pos2 = xmlComSt.indexOf ("</PosPixelYZeroAtTop>", pos1);
			nodeData.setPosPixelYZeroAtTop (Integer.parseInt (xmlComSt.substring (pos1, pos2)));
			pos2 += 20; //set the position to the next element
		}
		catch (Exception e) {
			e.printStackTrace ();

			// Any failure, such as a missing tag, a non-numeric value or an IDNr unknown to the
			// storage, yields null; fields already set before the failure stay changed on the
			// node.
			nodeData = null;
		}

		return nodeData;
	}//End of method xmlComParseObjectNodeData

	//##########################################################
	//Get the node closest to pos
	//##########################################################
	public NodeData getClosestNodeToPos (Point posPixelZeroAtTop,
			NodeData nodeData1, NodeData nodeData2) {
		int deltaX;
		int deltaY;
		int length1;
		int length2;

		// Distances are measured from the node's X pixel and its top-origin Y pixel, so the given
		// point must also have y counted from the top.
		deltaX = posPixelZeroAtTop.x - nodeData1.getPosPixelX ();
		deltaY = posPixelZeroAtTop.y - nodeData1.getPosPixelYZeroAtTop ();
		// The distance is truncated to int; for deltaX = 3, deltaY = 4 the length is 5.
		length1 = (int)Math.sqrt ((double)(deltaX * deltaX) + deltaY * deltaY);

		deltaX = posPixelZeroAtTop.x - nodeData2.getPosPixelX ();
		deltaY = posPixelZeroAtTop.y - nodeData2.getPosPixelYZeroAtTop ();
		length2 = (int)Math.sqrt ((double)(deltaX * deltaX) + deltaY * deltaY);

		// On equal truncated lengths nodeData2 is returned.
		if (length1 < length2) {
			return nodeData1;
		}//if (length1 < length2) 
		else {
			return nodeData2;
		}//else from if (length1 < length2) 
	}//End of method getClosestNodeToPos

	public NodeData getNotClosestNodeToPos (Point posPixelZeroAtTop,
			NodeData nodeData1, NodeData nodeData2) {
		int deltaX;
		int deltaY;
		int length1;
		int length2;

		deltaX = posPixelZeroAtTop.x - nodeData1.getPosPixelX ();
		deltaY = posPixelZeroAtTop.y - nodeData1.getPosPixelYZeroAtTop ();
		// Same truncated Euclidean distance as in getClosestNodeToPos.
		length1 = (int)Math.sqrt ((double)(deltaX * deltaX) + deltaY * deltaY);

		deltaX = posPixelZeroAtTop.x - nodeData2.getPosPixelX ();
		deltaY = posPixelZeroAtTop.y - nodeData2.getPosPixelYZeroAtTop ();
		length2 = (int)Math.sqrt ((double)(deltaX * deltaX) + deltaY * deltaY);

		// Returns the farther node; on equal truncated lengths nodeData2 is returned.
		if (length1 > length2) {
			return nodeData1;
		}//if (length1 > length2) 
		else {
			return nodeData2;
		}//else from if (length1 > length2) 
	}//End of method getNotClosestNodeToPos

	//##########################################################
	//Check whether two nodes are connected
	//##########################################################
	public boolean isNodeConnectedToNode (NodeData nodeData1, NodeData nodeData2) {
		// Looks up each connection ID of nodeData1 in the session's connection storage and asks
		// whether that connection links to nodeData2; only nodeData1's list is searched.
		ConnectionData connectionData;

		for (int i=0; i<nodeData1.getConnections ().size (); i++) {
			connectionData = sessionData.getOsmMgr ().getConnectionDataStorage ().getConnectionDataWithIDNr (
					nodeData1.getConnections ().get (i));
			if (connectionData.connectedToNode (nodeData2.getIDNr ())) {
				return true;
			}//if (connectionData.connectedToNode ...
		}//for (int i=0; i<nodeData1.getConnections ...

		// Also reached when nodeData1 has no connections.
		return false;
	}//public boolean isNodeConnectedToNode (NodeData nodeData1, NodeData nodeData2)

	//##########################################################
	//Transform ArrayList<Int> into a String 
	//##########################################################
	public String arrayToText (ArrayList<Integer> array) {
		//1. Create a delimited Strings for the ArrayList
		if (array == null || 
				array.size () == 0) {
			return "";
		}//if (array == null || 
		// Null or empty lists give an empty string; [3,7,9] gives "3,7,9" with no trailing comma.
		StringBuilder st = new StringBuilder ();
		// The loop stops one short so that the last element is appended without a comma.
		for (int i=0; i<array.size () - 1; i++) {
			st.append (array.get (i) + ",");
		}//for (int i=0; i<array.size () - 1; i++)
		st.append (array.get (array.size () - 1));
		return st.toString ();
	}//End of method arrayToText

	public ArrayList<Integer> textToArray (String text, String delim) {
		// Reads text such as "3,7,9" back into [3,7,9]; with delim "," it reverses arrayToText.
		ArrayList<Integer> array = new ArrayList<Integer> ();
		StringTokenizer stringTokenizer;

		//1. Basics
		if (text == null) {
			// Null text gives an empty list, as does an empty string, which yields no tokens.
			return array;
		}

		//2. Create tokens
		stringTokenizer = new StringTokenizer (text, delim);
		// StringTokenizer skips empty tokens, so "3,,7" gives [3,7]; tokens are trimmed, so "3, 7"
		// also works, but a non-numeric token throws NumberFormatException to the caller.
		while (stringTokenizer.hasMoreTokens ()) {
			array.add (Integer.parseInt (stringTokenizer.nextToken ().trim ()));
		}//while (stringTokenizer.hasMoreTokens ())

		return array;
	}//End of method textToArray

	//##########################################################
	//Transform Point into String x,y
	//##########################################################
	public String posToText (Point pos) {
		// Gives the same "x,y" form that configurationCreateNodeConfig writes for PosMap, for
		// example "12,34".
		return "" + pos.x + "," + pos.y;
	}//End of method 

	//##########################################################
	//Transform String into Point
	//##########################################################
	public Point textToPos (String st) {
		// Splits at the first comma; text without a comma makes substring throw, and a non-numeric
		// part throws NumberFormatException, both passed on to the caller.
		int pos = st.indexOf (",");
		String xSt = st.substring (0, pos);
		String ySt = st.substring (pos + 1, st.length ());
		return new Point (Integer.parseInt (xSt), Integer.parseInt (ySt));
	}//End of method 
} //End of class definition
