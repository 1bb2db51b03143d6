/*
 * Swing version of the browser entry point. init calls doInit, which builds a Client for the
 * SystemType parameter, registers itself through setJApplet and passes on the code base. It then
 * copies the AutoStart_* values, Query and the config location into the client before calling
 * client.doInit. The config location comes from the query table's ConfigFile key when present,
 * else from the ConfigFile parameter, and serves as both the XML and the DTD URL. destroy asks the
 * client to exit; close and finalize only drop the client reference.
 */
package weldelor.client.client.applet;

import weldelor.client.client.client.Client;

import java.awt.Graphics;

public class JApplet extends javax.swing.JApplet implements Runnable
{

	public boolean isApplication = false;
	public void setIsApplication(boolean isApplication)
	{
		this.isApplication = isApplication;
	}




	private Client client;
	String c3SystemTypeSt = "ForestFire";

	//-------
	//doInit
	//-------
	public void doInit()
	{
		// Overwrites the ForestFire default with whatever the host returns, which is null when the
		// parameter is missing.
		c3SystemTypeSt = getParameter("SystemType");



		System.out.println("c3SystemTypeSt"+c3SystemTypeSt);

		client = new Client(c3SystemTypeSt, "");

		client.setIsApplication(false);
		client.setJApplet(this);
		client.setCodeBase(this.getCodeBase());

		getAppletParameterInfo();

		// Called after every setter, so the client starts with all parameters in place.
		client.doInit();
	}

	public void init()
	{
		doInit();
	}

	public void run()
	{
	}

	public void stop()
	{
	}

	public void destroy()
	{
		client.exit();
	}

	public void exit()
	{
		System.out.println("");
		System.out.println("=============");
		System.out.println("C3Fire closed");
		System.out.println("=============");
		System.out.println("");
	}

	//paint
	public void paint(Graphics g)
	{
	}

	public void getAppletParameterInfo()
	{
		System.out.println("");

		client.setParameterAutoStartActive(getParameter("AutoStart_Active"));
		client.setParameterAutoStartUseCloudServer(getParameter("AutoStart_UseCloudServer"));
		client.setParameterAutoStartLanOrWan(getParameter("AutoStart_LanOrWan"));
		client.setParameterAutoStartUserType(getParameter("AutoStart_UserType"));
		client.setParameterAutoStartActivationType(getParameter("AutoStart_ActivationType"));
		client.setParameterAutoStartRole(getParameter("AutoStart_Role"));
		client.setParameterAutoStartSequenceSelection(getParameter("AutoStart_SequenceSelection"));
		client.setParameterAutoStartSequenceName(getParameter("AutoStart_SequenceName"));
		client.setParameterAutoStartConfigFile(getParameter("AutoStart_ConfigFile"));
		client.setParameterAutoStartScenarioFile(getParameter("AutoStart_ScenarioFile"));
		client.setParameterAutoStartMapImageFile(getParameter("AutoStart_MapImageFile"));
		client.setParameterAutoStartSequenceConfigFile(getParameter("AutoStart_SequenceConfigFile"));

		client.setParameterQuery(getParameter("Query"));


		System.out.println("");
		String configFileURL = null;

		// Must follow setParameterQuery, because queryHashTable is read immediately afterwards.
		client.createQueryHashTable();

		if(client.queryHashTable.containsKey("ConfigFile"))
		{
                	client.setConfigXMLFileURL((String) client.queryHashTable.get("ConfigFile"));
                	client.setConfigDTDFileURL((String) client.queryHashTable.get("ConfigFile"));

                	configFileURL = (String) client.queryHashTable.get("ConfigFile");
		}
        	else
		{
                	client.setConfigXMLFileURL(getParameter("ConfigFile"));
                	client.setConfigDTDFileURL(getParameter("ConfigFile"));

                	configFileURL = getParameter("ConfigFile");
		}

        	// The check only reports the problem; initialisation continues either way.
        	if(configFileURL == null)
		{
                	System.out.println("C3Fire : Unable to parse the parameter ConfigFile");
		}

	}

	private void setNetscapeSecurityManager()
	{
	}


	protected void finalize()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	public void close()
	{
		closeAllGivenObjects();
		closeAllCreatedObjects();
	}

	private void closeAllGivenObjects()
	{
	}

	private void closeAllCreatedObjects()
	{
		client = null;
    }





}
