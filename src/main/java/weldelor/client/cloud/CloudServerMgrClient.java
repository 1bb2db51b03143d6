/*
 * Finds and connects to a cloud server listed in a downloaded XML file, then exchanges XML
 * messages with it to log a manager or player into a session. doSystemState_ConnectToCloudServer
 * hands the message manager the shared cloud server data, and cloudServer_GetIPNumber reads the
 * list URL and preferred server name from the configuration table, downloads the list, tries
 * matching entries until a Connection opens, sends a ready request and polls for the answer.
 * Incoming messages go through parseMessage, which picks a parser by type number. The parsers
 * write session server addresses into the shared cloud server data and open client panels or start
 * client initialisation. The Environment, Managers, SessionData and Client references come only
 * from the setters and are used without null checks, so they must be set before connecting or
 * sending.
 */
package weldelor.client.cloud;

import weldelor.client.client.client.Client;
import weldelor.client.ui2D.UI2DEnv;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.net.client.Connection;
import weldelor.tools.net.message.Message;
import weldelor.tools.xml.xmlParse.XMLParseReturnValue;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * No collaborator is created in a constructor; each one arrives through the setters below, and the
 * live Connection is kept in the Environment's cloud server data rather than in a field of this
 * class.
 */
public class CloudServerMgrClient{
	//##### System Objects
	private Environment systemObjects_Env;
	//----- System Managers
	private Managers systemObjects_Mgrs;
	//----- System Session Data
	private SessionData systemObjects_SessionData;
	//----- UI2DEnvironment
	private UI2DEnv systemObjects_UI2DEnv;
	//***** Other Objects
	private Client client;


	//================================= SystemObjects setters ===================
	public void systemObjects_SetEnv(Environment systemObjects_Env){
		this.systemObjects_Env = systemObjects_Env;
	}
	//*************************************************************************

	public void systemObjects_SetManagers(Managers systemObjects_Mgrs){
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	//*************************************************************************

	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData){
		this.systemObjects_SessionData = systemObjects_SessionData;
	}
	//*************************************************************************
	public void systemObjects_SetUI2DEnv(UI2DEnv systemObjects_UI2DEnv){
		this.systemObjects_UI2DEnv = systemObjects_UI2DEnv;
	}
	//*************************************************************************
    //==================================== Set other objects ==========================
	public void setClient(Client client){
		// The client supplies the main frame for error dialogs, the gate manager for panels, the
		// license data for the set-server message, and the initialisation calls made after a login
		// answer.
		this.client = client;
	}
	//*************************************************************************

	//====================================	Init and Dispose =============================

	public void doInit(){
	}
	//*************************************************************************

	@Override
	protected void finalize() throws Throwable {
		// Runs the same two release steps as dispose before the superclass finalizer; an earlier
		// explicit dispose call does not stop this from running again at collection.
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
		super.finalize();
	}
	//*************************************************************************

	public void dispose(){
		disposeAllGivenObjects();
		disposeAllCreatedObjects();
	}
	//*************************************************************************

	private void disposeAllGivenObjects(){
		//----- Given SystemObjects
	}
	//*************************************************************************

	private void disposeAllCreatedObjects(){
		//----- Own Created Objects
	}
	//*************************************************************************

	public void doSystemState_ConnectToCloudServer(Hashtable configHT
			 																						,ThreadGroup clientThreadGroup
			 																						,int clientThreadGroupPriority
			 																						,int clientThreadSleepLenght

			 																						){
		// Done before the server search, which ends by sending the ready request through this same
		// MessageMgr.
		systemObjects_Mgrs.getMessageMgr().setCloudServerData(systemObjects_Env.getCloudServerData()); //<<<<< MessageMgr must have CloudServerData !!!

		// The outcome is left in the cloud server data: the chosen server and its connection on
		// success, or a null connection when the list was read but no entry connected.
		cloudServer_GetIPNumber(configHT, clientThreadGroup, clientThreadGroupPriority, clientThreadSleepLenght);
	}
	//*************************************************************************

	private String cloudServersInfoXMLSt = "";
	/**
	 * Assigned only by downloadCloudServersInfoXMLDoc and left unchanged when a download fails, so
	 * a later search can run on a list from an earlier call, or on null.
	 */
	private Document cloudServersInfoXMLDoc = null;
	/**
	 * These three hold the name, area and "ip:port" text of the last entry that matched the
	 * preferred name but failed to connect; they keep their previous values when every tried entry
	 * connects or no entry matches.
	 */
	public String unableToLoadToCloudServer_Name = "";
	public String unableToLoadToCloudServer_Area = "";
	public String unableToLoadToCloudServer_IPNrSt = "";

	private void cloudServer_GetIPNumber(Hashtable configHT
																			,ThreadGroup clientThreadGroup
																			,int clientThreadGroupPriority
																			,int clientThreadSleepLenght
																			){
		boolean error = false;
		boolean active = false;

		if(!error){
			try{
				// An absent key yields null without an exception, and is stored as "". The catch only
				// runs for a null table or a non-String value.
				String preferredName = (String)configHT.get("CloudServer_UseServerName");
				systemObjects_Env.getCloudServerData().setPreferredcloudServerName(preferredName == null ? "" : preferredName);
			}catch(Exception e){
				systemObjects_Env.getCloudServerData().setPreferredcloudServerName("");
				systemObjects_Env.getErrorLog().warning("Unable to parse 'CloudServer, UseServerName' in Client Configuration");
			}
		}
		// Stays "" only if the lookup throws; a missing key gives null, which is handed to the
		// download unchanged.
		String cloudServerInfoUrl = "";
		if(!error){
			try{
				// A non-String value or a null table lands in the catch and sets error, which
				// skips both the download and the server search.
				cloudServerInfoUrl = (String)configHT.get("CloudServer_ServersInfoUrl");
			}catch(Exception e){
				e.printStackTrace();
				systemObjects_Env.getErrorLog().warning("Unable to parse 'CloudServer, ServerIPInfoUrl' in Client Configuration");

				error = true;
			}
		}
		if(!error){
			// The boolean result is ignored. On failure the dialog has already been shown and the
			// document is left as it was; if it is still null, the next getDocumentElement call
			// throws and the outer catch logs the warning. Unchecked exceptions from the download
			// are not caught here and leave this method.
			downloadCloudServersInfoXMLDoc(cloudServerInfoUrl);
		}
		if(!error){
			try{
				cloudServersInfoXMLDoc.getDocumentElement();

				boolean connectionDone = false;

				Element documentElement = cloudServersInfoXMLDoc.getDocumentElement();
				// getElementsByTagName matches every C3CloudServerInfo element at any depth below
				// the root, in document order. An empty list skips the loop and leads to the
				// branch that clears the connection.
				NodeList c3CloudServersInfoNodeList = documentElement.getElementsByTagName("C3CloudServerInfo");

				if(c3CloudServersInfoNodeList.getLength() != 0){
					for(int i=0; i<c3CloudServersInfoNodeList.getLength(); i++){
						if(!connectionDone){
							// Once an entry connects, connectionDone turns every remaining
							// iteration into a no-op, so the first matching entry in document
							// order that connects is the one kept.
							Element c3CloudServerInfoElement = (Element) c3CloudServersInfoNodeList.item(i);
							// DOM getAttribute returns "" for a missing attribute, so an entry
							// without Port makes Integer.parseInt throw when it is tried, and the
							// outer catch ends the whole search, skipping later entries.
							String c3CloudServerInfoElementNameSt = c3CloudServerInfoElement.getAttribute("Name");
							String c3CloudServerInfoElementAreaSt = c3CloudServerInfoElement.getAttribute("Area");
							String c3CloudServerInfoElementIPNrSt = c3CloudServerInfoElement.getAttribute("IPNr");
							String c3CloudServerInfoElementPortSt = c3CloudServerInfoElement.getAttribute("Port");

							// The preferred name is never null here; an absent entry is stored as "".
							if(systemObjects_Env.getCloudServerData().getPreferredcloudServerName().length() == 0
								||
									c3CloudServerInfoElementNameSt.equalsIgnoreCase(systemObjects_Env.getCloudServerData().getPreferredcloudServerName())
								){

								// Reached only when no preferred name is set or Name equals it
								// ignoring case: with preferred "eu1" and entries named "US1" and
								// "EU1", only EU1 gets the connecting panel and a connection
								// attempt. The panel shows IPNr and Port joined by a colon.
								client.getGateMgr().openShowConnectingToCloudServerInfoPanel(c3CloudServerInfoElementNameSt
																																			,c3CloudServerInfoElementAreaSt
																																			,(c3CloudServerInfoElementIPNrSt + ":" + c3CloudServerInfoElementPortSt)
																																			);
								connectionDone =
									cloudServer_createConnection(c3CloudServerInfoElementIPNrSt
																							,Integer.parseInt(c3CloudServerInfoElementPortSt)
																								,clientThreadGroup
																								,clientThreadGroupPriority
																								,clientThreadSleepLenght
																							);
							}// end if(systemObjects_Env.getCloudServerData().getPreferredcloudServerName().length() == 0


							// The chosen server's port, address, name, area and gate flag are
							// updated only here, after an open succeeded. The port string is
							// parsed a second time, which cannot fail now because the same string
							// was just parsed for the connection.
							if(connectionDone){
								systemObjects_Env.getCloudServerData().setCloudServerPort(Integer.parseInt(c3CloudServerInfoElementPortSt));
								systemObjects_Env.getCloudServerData().setCloudServerIPNrSt(c3CloudServerInfoElementIPNrSt);

								systemObjects_Env.getCloudServerData().setCloudServerName(c3CloudServerInfoElementNameSt);
								systemObjects_Env.getCloudServerData().setCloudServerArea(c3CloudServerInfoElementAreaSt);

								systemObjects_Env.getCloudServerData().setGateTalkingToCloudServer(connectionDone);

							}else{
								// The same match test as above keeps entries that were skipped,
								// not tried, from overwriting the unable-to-connect fields; among
								// several failing matches the last one in document order is kept.
								if(systemObjects_Env.getCloudServerData().getPreferredcloudServerName().length() == 0
										||
											c3CloudServerInfoElementNameSt.equalsIgnoreCase(systemObjects_Env.getCloudServerData().getPreferredcloudServerName())
										){
									unableToLoadToCloudServer_Name = c3CloudServerInfoElementNameSt;
									unableToLoadToCloudServer_Area = c3CloudServerInfoElementAreaSt;
									unableToLoadToCloudServer_IPNrSt =  (c3CloudServerInfoElementIPNrSt + ":" + c3CloudServerInfoElementPortSt);
								}
							}
						} // end if(!connectionDone){
					}// end for
				} // end if(c3CloudServersInfoNodeList.getLength() != 0){


				if(connectionDone){
					// The ready request and polling happen only after a connection opened; the
					// request goes out as message type 3101 and the loop below stops early on type
					// 3102.
					systemObjects_Mgrs.getMessageMgr().sendToC3CloudServer(xmlComServer_CreateMessage_XMLCloudServerGetIsReady()
																		,29
																		,3101
																		,systemObjects_SessionData.getRoleIDNr()
																		);

					// Polls with a pause of clientThreadSleepLenght whenever the queue is empty:
					// steps reaches 31 before the check below stops the loop, so the queue is read
					// at most 31 times. Every message taken off is passed to parseMessage.
					// Running out of tries sets no error.
					boolean loop = true;
					int steps = 0;

					//	--- poll the receive queue for the ready answer, give up after 30 tries
					while(loop){
						steps++;

						//	--- get the latest messageIn
						Message message = systemObjects_Env.getCloudServerData().getConnection().getMessageInReceiveQueueHT();
						if(message != null){
							// Every message taken off, not only the ready answer, goes to
							// parseMessage, so a login answer that arrives during polling is acted
							// on here as well.
							parseMessage(message);
							if(message.messageTypeIDNr == 3102){
								loop = false;
							}
						}else{
							// Only an empty poll sleeps; a queue of other messages uses up the
							// steps without pausing. With clientThreadSleepLenght 100 and no
							// answer, all 31 polls sleep, a wait of about 3100 ms.
							Thread.sleep(clientThreadSleepLenght);
						}
						if(steps > 30){
							loop = false;
						}
					}
				}else{
					// Clears the Connection stored by the last failed cloudServer_createConnection
					// attempt, so later code such as readAndParseConnection finds null instead of
					// an object that never opened.
					systemObjects_Env.getCloudServerData().setConnection(null);
				}
			}catch(Exception e){
				e.printStackTrace();
				// Reached by a null document, a non-numeric Port attribute, an interrupted sleep
				// or a failure while sending the ready request.
				systemObjects_Env.getErrorLog().warning("Unable to create parse cloudServerIPInfoXMLDoc, cloudServerIPInfoXMLSt = '" + cloudServersInfoXMLSt + "'");

				error = true;
			}
		}

	}
	//*************************************************************************

	public boolean cloudServer_createConnection( String ipNrSt
																		,int port
																		,ThreadGroup clientThreadGroup
																		,int clientThreadGroupPriority
																		,int clientThreadSleepLenght
																		 ){
		systemObjects_Env.processTextInsertTextAddSystemState("Cloud Server Create Connection\n\r");

		boolean openConnection = false;
		try{
			// Each call replaces the Connection held in the cloud server data before configuring
			// it, so a failed attempt leaves its own object stored there; the caller clears it
			// when no attempt succeeds.
			systemObjects_Env.getCloudServerData().setConnection(new Connection());
			systemObjects_Env.getCloudServerData().getConnection().systemObjects_SetEnv(systemObjects_Env);
			systemObjects_Env.getCloudServerData().getConnection().systemObjects_SetManagers(systemObjects_Mgrs);
			// Env and Managers are handed over before the address and thread settings, and every
			// setting is in place before the alive check and open.
			systemObjects_Env.getCloudServerData().getConnection().parseCloudServerConfiguration(ipNrSt, port);
			systemObjects_Env.getCloudServerData().getConnection().setConnectionThreadgroup(clientThreadGroup);
			systemObjects_Env.getCloudServerData().getConnection().setConnectionThreadPriority(clientThreadGroupPriority);
			systemObjects_Env.getCloudServerData().getConnection().setConnectionThreadSleepLenght(clientThreadSleepLenght);
			// A server that fails the alive check returns false without open being called;
			// otherwise the result is whatever open returns.
			openConnection = systemObjects_Env.getCloudServerData().getConnection().isServerAlive();
			if(!openConnection){
				return false;
			}
			openConnection = systemObjects_Env.getCloudServerData().getConnection().open();
		}catch(Exception e){
			// Any exception from creating or configuring the Connection is logged as severe and
			// reported as false, so the caller's loop moves on to the next entry.
			systemObjects_Env.getErrorLog().severe("Error: createConnection " + e.toString());
			return false;
		}

		return openConnection;
	}
	//*************************************************************************

	/**
	 * Downloads the cloud servers info XML file and parses it into a DOM document.
	 */
	public boolean downloadCloudServersInfoXMLDoc(String configXMLFileURL){
		String absoluteXMLFileURL = "";
		// Every catch below builds st, the text of the warning dialog shown before returning false.
		String st;
		// FileNotFoundException is caught before IOException and SAXParseException before
		// SAXException because each is a subclass of the later one; in the reverse order the later
		// catch would be unreachable and the class would not compile.
		try{
			absoluteXMLFileURL = configXMLFileURL;
			String xmlSt = new String(systemObjects_Env.getTools().urlTool.loadFile(absoluteXMLFileURL, false));

			// The document field is assigned only when parsing succeeds, so any failure leaves the
			// previous document in place.
			cloudServersInfoXMLDoc = systemObjects_Env.getTools().xmlTool.getDocument(xmlSt);

			return true;
		}catch(FileNotFoundException e){
			System.out.println("Error : ");
			System.out.println("Error : Unable to download cloud servers Info !!!");
			System.out.println("Error : File Not Found.");
			System.out.println("Error : ConfigXMLFile = '" + configXMLFileURL + "'");
			System.out.println("Error : Absolute Path XML File = '" + absoluteXMLFileURL + "'");
			System.out.println("Error : ");
			System.out.println("Error : " + e.toString());
			System.out.println("Error : ");
			st = "Unable to download cloud servers Info !!!\n\r";
			st += "File Not Found.\n\r";
			st += "ConfigXMLFile = '" + configXMLFileURL + "'\n\r\n\r";
		}catch(IOException e){
			System.out.println("Error : ");
			System.out.println("Error : Unable to download cloud servers Info !!!");
			System.out.println("Error : IOException.");
			System.out.println("Error : ConfigXMLFile ='" + configXMLFileURL + "'");
			System.out.println("Error : Absolute Path XML File = '" + absoluteXMLFileURL + "'");
			System.out.println("Error : ");
			System.out.println("Error : " + e.toString());
			System.out.println("Error : ");
			st = "Unable to download cloud servers Info !!!\n\r";
			st += "File Not Found.\n\r";
			st += "ConfigXMLFile ='" + configXMLFileURL + "'\n\r\n\r";
			st += "Error = "+e.toString()+"\n\r\n\r";
		}catch(SAXParseException e){
			System.out.println("Error : ");
			System.out.println("Error : Unable to download cloud servers Info !!!");
			System.out.println("Error : ");
			System.out.println("Error : ConfigXMLFile = '" + configXMLFileURL + "'");
			System.out.println("Error : ");
			System.out.println("Error : Message = " + e.getMessage());
			System.out.println("Error : ");

			st = "Unable to download cloud servers Info !!!\n\r\n\r";
			st += "\n\r";
			st += "ConfigXMLFile = '" + configXMLFileURL + "'\n\r";
			st += "Absolute Path XML File = '" + absoluteXMLFileURL + "'\n\r\n\r";
			st += "\n\r";
			st += "Message = " + e.getMessage() + "\n\r\n\r";
			st += "\n\r";
		}catch(ParserConfigurationException e){
			System.out.println("Error : ");
			System.out.println("Error : Unable to download cloud servers Info !!!");
			System.out.println("Error : ");
			System.out.println("Error : javax.xml.parsers.ParserConfigurationException");
			System.out.println("Error : ");
			System.out.println("Error : ConfigXMLFile = '" + configXMLFileURL + "'");
			System.out.println("Error : ");
			st = "Unable to download cloud servers Info !!!\n\r\n\r";
			st += "\n\r";
			st += "javax.xml.parsers.ParserConfigurationException \n\r";
			st += "\n\r";
			st += "ConfigXMLFile = '" + configXMLFileURL + "'\n\r";
			st += "\n\r";
		}catch(SAXException e){
			System.out.println("Error : ");
			System.out.println("Error : Unable to download cloud servers Info !!!");
			System.out.println("Error : ");
			System.out.println("Error : org.xml.sax.SAXException");
			System.out.println("Error : ");
			System.out.println("Error : ConfigXMLFile = '" + configXMLFileURL + "'");
			System.out.println("Error : ");
			st = "Unable to download cloud servers Info !!!\n\r\n\r";
			st += "\n\r";
			st += "org.xml.sax.SAXException\n\r";
			st += "\n\r";
			st += "ConfigXMLFile ='" + configXMLFileURL + "'\n\r\n\r";
			st += "\n\r";
		}

		// Reached only through one of the catches; the dialog is modal and parented on the
		// client's main frame, so the calling thread waits until the user closes it before false
		// is returned.
		JOptionPane.showMessageDialog(client.getMainFrame(), st , "Warning",JOptionPane.ERROR_MESSAGE );
		return false;
	}
	//*************************************************************************

	public String xmlComServer_CreateMessage_XMLCloudServerGetIsReady(){
		// Builds the fixed ready request: a Type of XMLCloudServerGetIsReady and an empty Value
		// element.
		StringBuilder builder = new StringBuilder();

		builder.append("<Object>");
		builder.append("<Type>XMLCloudServerGetIsReady</Type>");
		builder.append("<Value>");
		builder.append("</Value>");
		builder.append("</Object>");

		return builder.toString();
	}
	//*************************************************************************

	public void readAndParseConnection(){
		// Drains the receive queue, parsing messages in the order returned until the queue gives
		// null. If no connection is stored, the first call throws and only a severe log entry
		// results.
		try{
			//----- get the latest messageIn
			Message message =
																	systemObjects_Env.getCloudServerData().getConnection().getMessageInReceiveQueueHT();

			while(message != null){
				parseMessage(message);
				//	--- get the next messageIn
				message = systemObjects_Env.getCloudServerData().getConnection().getMessageInReceiveQueueHT();
			}
		}catch(Exception e){
			// An exception stops the draining; messages not yet taken stay in the queue for the
			// next call.
			e.printStackTrace();
			systemObjects_Env.getErrorLog().severe("Error");
		}
	}
	//*************************************************************************

	public void parseMessage(Message message)  throws Exception {
		try{
			// Only types 3102, 3106 and 3108 are handled and any other type is ignored. Every
			// exception, including the one from a null message, is caught and printed here, so the
			// declared throws Exception is never raised from this body.
			if(message.messageTypeIDNr == 3102){
				xmlComServer_ParseMessage_XMLCloudServerReady(message.xmlSt);

			}else if(message.messageTypeIDNr == 3106){
				xmlComServer_ParseMessage_XMLCloudServerManagerLoginOk(message.xmlSt);

			}else if(message.messageTypeIDNr == 3108){
				xmlComServer_ParseMessage_XMLCloudServerPlayerLoginAnswerSessionServerInfo(message.xmlSt);

			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//*************************************************************************

	//----- Parse
	public void cloudServer_ParseConfig(Hashtable configHT){
		boolean error = false;
		boolean active = false;

		// Each of the four keys is read in its own try, so one bad value does not stop the others.
		// A missing IP key stores null without a warning, while a missing or non-numeric port key
		// makes Integer.parseInt throw and logs a warning.
		try{
			systemObjects_Env.getCloudServerData().setSessionServer_IPNrStLan((String)configHT.get("Connection_IPNrLan"));
		}catch(Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'Connection, WanIPNr' in Client Configuration");

			error = true;
		}
		try{
			systemObjects_Env.getCloudServerData().setSessionServer_PortLan(Integer.parseInt((String)configHT.get("Connection_PortLan")));
		}catch(Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'Connection, WanIPNr' in Client Configuration");

			error = true;
		}

		try{
			systemObjects_Env.getCloudServerData().setSessionServer_IPNrStWan((String)configHT.get("Connection_IPNrWan"));
		}catch(Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'Connection, WanIPNr' in Client Configuration");

			error = true;
		}
		try{
			systemObjects_Env.getCloudServerData().setSessionServer_PortWan(Integer.parseInt((String)configHT.get("Connection_PortWan")));
		}catch(Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Unable to parse 'Connection, WanIPNr' in Client Configuration");

			error = true;
		}
	}
	//*************************************************************************

	public void xmlComServer_ParseMessage_XMLCloudServerReady(String xmlComSt){
		try{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			boolean ready = false;
			// The number after each tag name in these parse calls equals the name's length, Ready
			// having 5 characters. The search is given offset 0, and a parse failure is only
			// printed.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
									.xmlParse
									.xmlComParseBoolean(xmlComSt
																			,xmlParseReturnValue.elementEndPos
																			,"Ready"
																			,5
																			,true
																			,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerReady"
																			,null
																			);
			ready = xmlParseReturnValue.valueBoolean;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//*************************************************************************

	public void xmlComServer_ParseMessage_XMLCloudServerManagerLoginOk(String xmlComSt){
		try{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			boolean ok = false;
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
									.xmlParse
									.xmlComParseBoolean(xmlComSt
																			,xmlParseReturnValue.elementEndPos
																			,"Ok"
																			,2
																			,true
																			,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerLoginWanOk"
																			,null
																			);
			ok = xmlParseReturnValue.valueBoolean;

			// True starts the manager's client setup; false reopens the panel for entering a
			// session ID. A parse exception skips both branches and only prints the trace.
			if(ok){
				client.doInitManagerPlayAfterCloudServerGateTalkUseCloudServer();
			}else{
				client.getGateMgr().openEnterSessionIDManagerPanel();
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//*************************************************************************

	public void xmlComServer_Send_XMLCloudServerPlayerLogin(String sessionIDName){
		try{
			// Sent as message type 3107 with the session's role ID; errors are logged as warnings
			// and not passed to the caller.
			systemObjects_Mgrs.getMessageMgr().sendToC3CloudServer(xmlComServer_CreateMessage_XMLCloudServerPlayerLoginWan(sessionIDName)
																		,29
																		,3107
																		,systemObjects_SessionData.getRoleIDNr()
																		);
		}catch(Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
		}
	}
	//*************************************************************************

	private String xmlComServer_CreateMessage_XMLCloudServerPlayerLoginWan(String sessionIDName){
		StringBuilder builder = new StringBuilder();

		builder.append("<Object>");
		builder.append("<Type>XMLCloudServerPlayerLogin</Type>");
		builder.append("<Value>");
		builder.append("<SessionIDName>" + sessionIDName + "</SessionIDName>");
		builder.append("</Value>");
		builder.append("</Object>");

		return builder.toString();
	}
	//*************************************************************************

	public void xmlComServer_ParseMessage_XMLCloudServerPlayerLoginAnswerSessionServerInfo(String xmlComSt){
		try{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			boolean ok = false;
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
									.xmlParse
									.xmlComParseBoolean(xmlComSt
																			,xmlParseReturnValue.elementEndPos
																			,"Ok"
																			,2
																			,true
																			,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerPlayerLoginAnswerSessionServerInfo"
																			,null
																			);
			ok = xmlParseReturnValue.valueBoolean;

			String ipNrLan = "";
			// Each parse is given the end position returned by the previous one, so the answer is
			// read in the order Ok, IPNrLan, PortLan, IPNrWan, PortWan.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
								.xmlParse
								.xmlComParseString(xmlComSt
																	,xmlParseReturnValue.elementEndPos
																	,"IPNrLan"
																	,7
																	,true
																	,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer"
																	,null
																	);
			ipNrLan = xmlParseReturnValue.valueString;
			// Each address and port is stored as soon as it is read, before ok is checked, so a
			// refused login still overwrites the session server data; if a later parse throws, the
			// earlier fields are already changed and no panel opens.
			systemObjects_Env.getCloudServerData().setSessionServer_IPNrStLan(ipNrLan);

			int portLan = 8333;
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
									.xmlParse
									.xmlComParseInteger(xmlComSt
																		,xmlParseReturnValue.elementEndPos
																		,"PortLan"
																		,7
																		,true
						  																	,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerPlayerGetSessionServer"
																		,null
						  																	);
			// The 8333 start value is always replaced by the parse result when the parse returns.
			portLan = xmlParseReturnValue.valueInteger;
			systemObjects_Env.getCloudServerData().setSessionServer_PortLan(portLan);


			String ipNrWan = "";
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
								.xmlParse
								.xmlComParseString(xmlComSt
																	,xmlParseReturnValue.elementEndPos
																	,"IPNrWan"
																	,7
																	,true
																	,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerManagerSetSessionServer"
																	,null
																	);
			ipNrWan = xmlParseReturnValue.valueString;
			systemObjects_Env.getCloudServerData().setSessionServer_IPNrStWan(ipNrWan);

			int portWan = 8333;
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
									.xmlParse
									.xmlComParseInteger(xmlComSt
																		,xmlParseReturnValue.elementEndPos
																		,"PortWan"
																		,7
																		,true
						  																	,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerPlayerGetSessionServer"
																		,null
						  																	);
			portWan = xmlParseReturnValue.valueInteger;
			systemObjects_Env.getCloudServerData().setSessionServer_PortWan(portWan);


			// Only after all four values are stored does the answer choose between starting the
			// player's client setup and showing the session ID error panel.
			if(ok){
				client.doInitPlayerAfterCloudServerGateTalkUseCloudServer();
			}else{
				client.getGateMgr().openShowSessionIDErrorPlayerPanel();
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//*************************************************************************

	public void xmlComServer_Send_XMLCloudServerManagerSetServer(){
		try{
			// The LAN and WAN addresses come from the cloud server data, filled by
			// cloudServer_ParseConfig or by a player login answer, and are sent as message type
			// 3109 together with the license data.
			systemObjects_Mgrs.getMessageMgr().sendToC3CloudServer(xmlComServer_CreateMessage_XMLCloudServerManagerSetServer(systemObjects_Env.getCloudServerData().getSessionIDName()
																														,systemObjects_Env.getCloudServerData().getSessionServer_IPNrStLan()
																														,systemObjects_Env.getCloudServerData().getSessionServer_PortLan()
																														,systemObjects_Env.getCloudServerData().getSessionServer_IPNrStWan()
																														,systemObjects_Env.getCloudServerData().getSessionServer_PortWan()
																														)
																		,29
																		,3109
																		,systemObjects_SessionData.getRoleIDNr()
																		);
		}catch(Exception e){
			e.printStackTrace();
			systemObjects_Env.getErrorLog().warning("Error:" + e.toString());
		}
	}
	//*************************************************************************

	private String xmlComServer_CreateMessage_XMLCloudServerManagerSetServer(String sessionIDName
																											,String ipNrLan
																											,int portLan
																											,String ipNrWan
																											,int portWan
																											 ){
		// The ports are written as decimal text by string concatenation, and each license field is
		// fetched again through client.getServerLicenseApproval().
		StringBuilder builder = new StringBuilder();

		builder.append("<Object>");
		builder.append("<Type>XMLCloudServerManagerSetSessionServer</Type>");
		builder.append("<Value>");
		builder.append("<SessionIDName>"+sessionIDName+"</SessionIDName>");
		builder.append("<IPNrLan>"+ipNrLan+"</IPNrLan>");
		builder.append("<PortLan>"+portLan+"</PortLan>");
		builder.append("<IPNrWan>"+ipNrWan+"</IPNrWan>");
		builder.append("<PortWan>"+portWan+"</PortWan>");
		//----- License Data
		builder.append("<OwnerName>"+client.getServerLicenseApproval().getOwnerName()+"</OwnerName>");
		builder.append("<OwnerCompany1>"+client.getServerLicenseApproval().getOwnerCompany1()+"</OwnerCompany1>");
		builder.append("<OwnerCompany2>"+client.getServerLicenseApproval().getOwnerCompany2()+"</OwnerCompany2>");
		builder.append("<LicenseID>"+client.getServerLicenseApproval().getLicenseID()+"</LicenseID>");
		builder.append("<LicenseType>"+client.getServerLicenseApproval().getLicenseType()+"</LicenseType>");
		builder.append("<SystemExperienceDate>"+client.getServerLicenseApproval().getLicenseExperienceDate()+"</SystemExperienceDate>");
		builder.append("</Value>");
		builder.append("</Object>");

		return builder.toString();
	}
	//*************************************************************************

	public void xmlComServer_ParseMessage_XMLCloudServerPlayerGetServer(String xmlComSt){
		try{
			XMLParseReturnValue xmlParseReturnValue = new XMLParseReturnValue();
			xmlParseReturnValue.elementEndPos = 0;

			String ipNr = "";
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
								.xmlParse
								.xmlComParseString(xmlComSt
																	,xmlParseReturnValue.elementEndPos
																	,"ipNr"
																	,4
																	,true
																	,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerPlayerGetServer"
																	,null
																	);
			ipNr = xmlParseReturnValue.valueString;
			int port = 8333;
			// Port is searched from the end position returned by the ipNr parse, so it is only
			// found when it follows ipNr in the text.
			xmlParseReturnValue = systemObjects_Mgrs.getMessageMgr()
									.xmlParse
									.xmlComParseInteger(xmlComSt
																		,xmlParseReturnValue.elementEndPos
																		,"Port"
																		,4
																		,true
						  																,"weldelor.client.cloud.CloudServerMgrClient.xmlComServer_ParseMessage_XMLCloudServerPlayerGetServer"
																		,null
						  																);
			port = xmlParseReturnValue.valueInteger;

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//*************************************************************************

}
