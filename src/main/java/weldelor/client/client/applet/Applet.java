/*
 * Runs the client either inside a browser page or as a desktop program. main wraps the applet in a
 * closable Frame and gives it a stub that reads Name=value program arguments as page parameters.
 * doInit builds a Client and hands it the applet, the code base, the AutoStart_* values, the Query
 * string and the configuration file location, then calls client.doInit. The config location comes
 * from the ConfigFile key of the query table when present, otherwise from the ConfigFile
 * parameter. destroy asks the client to exit, while close and finalize only drop the client
 * reference.
 */
package weldelor.client.client.applet;

import weldelor.client.client.client.Client;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

public class Applet extends java.applet.Applet implements Runnable
{
	public Applet()
	{
	}


	public boolean isApplication = false;
	public void setIsApplication(boolean isApplication)
	{
		this.isApplication = isApplication;
	}



	/**
	 * The host's part: page parameters are the Name=value arguments, the code base is the working
	 * folder. Also used by the JApplet example in dist/Client.
	 */
	public static AppletStub applicationStub(final String[] args)
	{
		// Each method answers from the args array or the working folder, so the applet runs
		// without a browser; isActive always reports true, there is no applet context, and resize
		// requests are ignored.
		return new AppletStub()
		{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return getCodeBase(); }
			public URL getCodeBase()
			{
				// new File("") resolves to the current working directory, so the code base is a
				// file: URL of that folder; any failure yields null.
				try { return new File("").getAbsoluteFile().toURI().toURL(); } catch (Exception e) { return null; }
			}
			public String getParameter(String name)
			{
				for (int i = 0; i < args.length; i++)
				{
					// Compares name plus '=' against the start of each argument, ignoring case;
					// the first match wins and the value keeps its own case. Example: name
					// SystemType with argument systemtype=Rescue gives Rescue. No match returns
					// null, as for a missing page parameter.
					if (args[i].regionMatches(true, 0, name + "=", 0, name.length() + 1)) return args[i].substring(name.length() + 1);
				}
				return null;
			}
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		};
	}

	public static void main(String[] args)
	{
		try
		{
			System.out.println("");
			System.out.println("Start Applet");

			Applet applet = new Applet();
			applet.setIsApplication(true);

			// The stub must be set before doInit, because every getParameter call in doInit goes
			// through it.
			applet.setStub(applicationStub(args));

			Frame frame = new Frame()
			{
				protected void processWindowEvent(WindowEvent e)
				{
					super.processWindowEvent(e);
					// Closing the window ends the whole program.
					if(e.getID() == WindowEvent.WINDOW_CLOSING)
					{
						System.exit(0);
					}
				}

				public synchronized void setTitle(String title)
				{
					super.setTitle(title);
					// AWT routes window events to processWindowEvent only when they are enabled or
					// a listener exists, so the setTitle call below is what lets closing the frame
					// reach System.exit.
					enableEvents(AWTEvent.WINDOW_EVENT_MASK);
				}
			};

			frame.setTitle("Applet Frame");
			frame.add(applet, BorderLayout.CENTER);

			// doInit is called directly because no browser calls init here.
			applet.doInit();
			applet.start();

			frame.setSize(400,320);
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres the 400 by 320 frame; on a 1920 by 1080 screen it lands at (760, 380).
			frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
			frame.setVisible(true);
		}
		catch(Exception e)
		{
			System.out.println("***** Main Exception in Applet *****");
		}
	}


	private Client client;
	String c3SystemTypeSt = "ForestFire";

	//-------
	//doInit
	//-------
	public void doInit()
	{
		// Replaces the ForestFire default; when SystemType is absent the stub returns null and
		// that null is passed to the Client.
		c3SystemTypeSt = getParameter("SystemType");



		System.out.println("c3SystemTypeSt"+c3SystemTypeSt);

		client = new Client(c3SystemTypeSt, "");

		client.setIsApplication(false);
		client.setApplet(this);
		client.setCodeBase(this.getCodeBase());

		getAppletParameterInfo();

		// Runs last, after the applet, code base, AutoStart values and config URLs have been
		// handed to the client.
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

		// The table is built after setParameterQuery and read straight away; a ConfigFile key in
		// it takes precedence over the ConfigFile page parameter.
		client.createQueryHashTable();

		if(client.queryHashTable.containsKey("ConfigFile"))
		{
                	// The same location is used for both the XML and the DTD URL.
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

        	// Null means neither source gave a value; the message is printed and initialisation
        	// carries on.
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
		// close and finalize both end here, leaving the client for garbage collection.
		client = null;
    }





}
