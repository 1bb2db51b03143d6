/*
 * Builds C3Message XML envelopes for clients on XML socket connections and queues them. The
 * messages are a welcome Init message, the session configuration split into one message per
 * section, id-number mappings, session and HTTP server info, and plain broadcast text.
 * Collaborators arrive through setters, and setEnv must come before doInit, because doInit creates
 * the SessionConfigTool with the environment held at that moment and sendConfiguration depends on
 * that tool. Every outgoing message goes to putMessageInSendQueueHT on the client's XML
 * connection. The broadcast methods walk the slot array of the XML client storage, and
 * sendSessionDataToXmlClient chains the per-topic senders in a fixed order.
 */
package weldelor.server.xmlCom;

import weldelor.cloud.cloudClientData.CloudClientDataStorage;
import weldelor.global.clientData.ClientDataStorage;
import weldelor.global.env.Environment;
import weldelor.global.manager.ManagerDataStorage;
import weldelor.global.sessionData.SessionConfigTool;
import weldelor.global.sessionData.SessionData;
import weldelor.server.server.Server;
import weldelor.tools.clientData.ClientDataInterface;
import weldelor.tools.module.ModuleData;

import java.util.Hashtable;
import java.util.logging.Logger;

public class XmlComMgr
{
	/**
	 * Named loggers looked up in the constructor; dispose and finalize set both fields back to
	 * null.
	 */
	private Logger infoLog;
	private Logger errorLog;

	private Environment env;

    public void setEnv(Environment env)
    {
       this.env = env;
    }

    /**
     * Read at send time by the mapping and session-info senders; sendConfiguration copies its
     * config document into the tool only when the tool holds none.
     */
    public SessionData sessionData;

    public void setSessionData(SessionData sessionData)
    {
       this.sessionData = sessionData;
    }

    private Server server;

    public void setServer(Server server)
    {
       this.server = server;
    }

	private ModuleData moduleData = null;

	/**
	 * Source of clients for the two broadcast methods; its clientDataArray can hold null slots,
	 * which both loops skip.
	 */
	private ClientDataStorage xmlClientDataStorage;

	private CloudClientDataStorage xmlCloudClientDataStorage;

	private ClientDataStorage clientDataStorage;

	private CloudClientDataStorage cloudClientDataStorage;

	private ManagerDataStorage managerDataStorage;

	/**
	 * Created by doInit rather than injected; before doInit, sendConfiguration throws on it inside
	 * its try and only logs a warning.
	 */
	private SessionConfigTool sessionConfigTool;

	public void setModuleData(ModuleData moduleData)
	{
		this.moduleData = moduleData;
	}

	public ModuleData getModuleData() {return moduleData;}

	public void setXmlClientDataStorage(ClientDataStorage xmlClientDataStorage)
	{
		this.xmlClientDataStorage = xmlClientDataStorage;
	}

	public void setXmlCloudClientDataStorage(CloudClientDataStorage xmlCloudClientDataStorage)
	{
		this.xmlCloudClientDataStorage = xmlCloudClientDataStorage;
	}

	public void setClientDataStorage(ClientDataStorage clientDataStorage)
	{
		this.clientDataStorage = clientDataStorage;
	}

	public void setCloudClientDataStorage(CloudClientDataStorage cloudClientDataStorage)
	{
		this.cloudClientDataStorage = cloudClientDataStorage;
	}

	public void setManagerDataStorage(ManagerDataStorage managerDataStorage)
	{
		this.managerDataStorage = managerDataStorage;
	}

	/**
	 * Only the loggers are obtained here; the storages, session data, environment and server come
	 * in through their setters.
	 */
	public XmlComMgr()
	{
		this.infoLog = Logger.getLogger("InfoLog");
		this.errorLog = Logger.getLogger("ErrorLog");
	}

	public void doInit()
	{
		createSessionConfigTool();
	}

  	/**
  	 * Runs the same cleanup as dispose when the collector finalizes the object.
  	 */
  	protected void finalize()
	{
		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	/**
	 * Clears the two loggers and the server reference only; storages, session data, environment
	 * and the config tool keep their values.
	 */
	public void dispose()
	{
		disposeAllCreatedObjects();
		disposeAllGivenObjects();
	}

	private void disposeAllGivenObjects()
	{
		this.server = null;
	}
	
	private void disposeAllCreatedObjects()
	{
		this.errorLog = null;
		this.infoLog = null;
	}

	/**
	 * Writes the connect note to the process output through the Environment, ending in \n\r, then
	 * queues the fixed Init/Welcome envelope.
	 */
	public void sendWelcomeMessage(ClientDataInterface clientData, ClientDataStorage xmlClientDataStorageX)
	{
		// connection type 2 is an XML connection
		if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
		{
			env.writeMessageToProcessOutput("XmlCom : Client connected\n\r");
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>Init</Type><Data>Welcome</Data></C3Message>");
		}
	}

	/**
	 * Sends the same Init/Welcome message as the ClientDataStorage overload. The cloud server has
	 * no session Environment, so the note goes to the info log.
	 */
	public void sendWelcomeMessage(ClientDataInterface clientData, CloudClientDataStorage xmlCloudClientDataStorageX)
	{
		if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
		{
			infoLog.info("XmlCom : Client connected");
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>Init</Type><Data>Welcome</Data></C3Message>");
		}
	}

	/**
	 * Sends the session configuration as 19 separate messages, one per top-level section from
	 * Roles to DisplayObjects. Each Type is SessionConfig plus the section name; for example, Type
	 * SessionConfigMapConfig carries the MapConfig element string as Data. Any exception stops the
	 * remaining sections and only logs a warning, while messages already queued stay queued.
	 */
	public void sendConfiguration(ClientDataInterface clientData)
	{
		try
		{
			if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
			  {
				// Fills the tool's document from the session only when the tool reports none, so
				// later calls reuse the document set the first time.
				if (this.sessionConfigTool.getSessionConfigDoc()==null)
					this.sessionConfigTool.setSessionConfigDoc(this.sessionData.getSessionConfigDoc());

				// Sections are queued in this fixed sequence, so the client receives Roles first
				// and DisplayObjects last.
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigRoles</Type><Data>" + 
					this.sessionConfigTool.createSessionConfigElementSt("Roles",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigUnits</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("Units",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
					
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigFireFightingConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("FireFightingConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
					
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigUnitMovementConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("UnitMovementConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigUnitCommunicationConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("UnitCommunicationConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
                    "</Data></C3Message>");
					
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigMapConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("MapConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigMailConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("MailConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigDiaryConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("DiaryConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigFireConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("FireConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
					
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigFireStates</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("FireStates",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigObjectTypes</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("ObjectTypes",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
					
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigMapLayer</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("MapLayer",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigUserInterfaceLayout</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("UserInterfaceLayout",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>"); 
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigUnitInfoDisplay</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("UnitInfoDisplay",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigAnalysisConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("AnalysisConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
					
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigManagerConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("ManagerConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
					
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigReplayConfig</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("ReplayConfig",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
				
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigObjects</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("Objects",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
					
				clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionConfigDisplayObjects</Type><Data>" +
					this.sessionConfigTool.createSessionConfigElementSt("DisplayObjects",this.sessionConfigTool.getSessionConfigDoc()) + 
					"</Data></C3Message>");
			  }  
		}
		catch (Exception e) {this.errorLog.warning("Unable to send Configuration to xml client"); }
	}

	/**
	 * Queues the role id-to-number mapping string built by SessionData; unlike sendConfiguration,
	 * any exception here reaches the caller.
	 */
	public void sendRoleMapping(ClientDataInterface clientData)
	{
		if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
		{
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>RoleMapping</Type><Data>" +
				this.sessionData.createRoleIdNrMappingSt() + "</Data></C3Message>");
		}
	}

	/**
	 * Same envelope pattern as the role mapping, carrying the unit id-to-number string.
	 */
	public void sendUnitMapping(ClientDataInterface clientData)
	{
	    if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
	    {
		    clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>UnitMapping</Type><Data>" +
			    this.sessionData.createUnitIdNrMappingSt() + "</Data></C3Message>");
	    }
	}

	/**
	 * Carries the fire type id-to-number string from SessionData.
	 */
	public void sendFireMapping(ClientDataInterface clientData)
	{
		if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
		{
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>FireMapping</Type><Data>" +
				this.sessionData.createFireTypeIdNrMappingSt() + "</Data></C3Message>");
		}
	}

	/**
	 * Carries the object type id-to-number string from SessionData.
	 */
	public void sendObjectMapping(ClientDataInterface clientData)
	{
		if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
		{
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>ObjectMapping</Type><Data>" +
				this.sessionData.createObjectTypeIdNrMappingSt() + "</Data></C3Message>");
		}
	}

	/**
	 * The message Type tag is MarkMapping, so a client matches this symbol mapping under that
	 * name.
	 */
	public void sendSymbolMapping(ClientDataInterface clientData)
	{
		if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
		{
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>MarkMapping</Type><Data>" +
				this.sessionData.createSymbolTypeIdNrMappingSt() + "</Data></C3Message>");
		}
	}

	/**
	 * All four conditions must hold, or nothing is sent and nothing is logged; the && chain stops
	 * at the first false test, so getLicenseInfoHT is never called on a null env.
	 */
	public void sendSessionInfo(ClientDataInterface clientData)
	{
		if ((this.sessionData != null) && (this.env != null) && (this.env.getLicenseInfoHT() != null) && (clientData.getConnectionType() == 2))
		{
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>SessionInfo</Type><Data>" +
				this.sessionData.createSessionInfoSt(this.env.getLicenseInfoHT()) + "</Data></C3Message>");
		}
	}

	/**
	 * Sends IP, port and path as three separate messages read from configHT under HttpServer_IPNr,
	 * HttpServer_Port and HttpServer_Path. A missing key yields null, which string concatenation
	 * turns into the text null inside the element.
	 */
	public void sendHttpServerData(Hashtable configHT, ClientDataInterface clientData)
	{
		if (clientData.getConnectionType() == ClientDataInterface.CONNECTION_TYPE_SOCKET_XML)
		{
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>HttpServerIPNr</Type><Data><HttpServerIPNr>" +
            		configHT.get("HttpServer_IPNr") + "</HttpServerIPNr></Data></C3Message>");
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>HttpServerPort</Type><Data><HttpServerPort>" +
				configHT.get("HttpServer_Port") + "</HttpServerPort></Data></C3Message>");
			clientData.getConnectionXml().putMessageInSendQueueHT("<C3Message><From>C3FireServer</From><Type>HttpServerPath</Type><Data><HttpServerPath>" +
				configHT.get("HttpServer_Path") + "</HttpServerPath></Data></C3Message>");
		}

	}

	/**
	 * Sends to every filled slot whose client is not a smoke client; any exception, such as from a
	 * null storage, ends the loop silently.
	 */
	public void sendMessageToAllXmlClients(String message)
	{
		try
		{
			for(int i=0; i<this.xmlClientDataStorage.clientDataArray.length; i++)
			{
				if ((this.xmlClientDataStorage.clientDataArray[i] != null) && (this.xmlClientDataStorage.clientDataArray[i].getIsSmokeClient() == false))
				{
					// sendMessageToXmlClient catches its own exceptions, so a failing client does
					// not stop delivery to later slots.
					sendMessageToXmlClient(message, this.xmlClientDataStorage.clientDataArray[i]);
				}
			}
		}
		catch (Exception e) {}
	}

	/**
	 * Queues the message exactly as given, with no connection type check and no envelope; failures
	 * are ignored.
	 */
	public void sendMessageToXmlClient(String message, ClientDataInterface clientData)
	{
		try { clientData.getConnectionXml().putMessageInSendQueueHT(message); }
		catch (Exception e) {}
	}

	/**
	 * Unlike sendMessageToAllXmlClients, this includes smoke clients; only null slots are skipped.
	 */
	public void sendSessionDataToXmlClients()
	{
		try
		{
			for(int i=0; i<this.xmlClientDataStorage.clientDataArray.length; i++)
			{
				if (this.xmlClientDataStorage.clientDataArray[i] != null)
				{
					sendSessionDataToXmlClient(this.xmlClientDataStorage.clientDataArray[i]);
				}
			}
		} 
		catch (Exception e) {}
	}

	/**
	 * Sends in this order: session info, configuration, then fire, symbol, object, role and unit
	 * mappings. sendSessionInfo may silently send nothing, and sendConfiguration handles its own
	 * exceptions. An exception in a mapping sender skips the senders after it and logs one
	 * warning.
	 */
	public void sendSessionDataToXmlClient(ClientDataInterface clientData)
	{
		try
		{
			sendSessionInfo(clientData);
			sendConfiguration(clientData);
			sendFireMapping(clientData);
			sendSymbolMapping(clientData);
			sendObjectMapping(clientData);
			sendRoleMapping(clientData);
			sendUnitMapping(clientData);
		}
		catch (Exception e) {this.errorLog.warning("Unable to send session data to xml client"); }
	}

	
	/**
	 * Gives the new tool whatever env holds now; a later setEnv call does not reach the tool.
	 */
	private void createSessionConfigTool()
	{
	    this.sessionConfigTool = new SessionConfigTool();
	    sessionConfigTool.setEnv(this.env);
	}
}
