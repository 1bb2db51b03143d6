/*
 * Starts the client as a desktop program from Name=value command-line arguments. A lone ? or help
 * argument only prints usage. Otherwise a first pass reads SystemType and Developer to build the
 * Client, and a second pass fills the static fields with Config, URL, AutoStart_* and Query
 * values, which are then passed to the client. The URL value becomes the code base, and the config
 * location is taken from the query table's ConfigFile key or else from Config. client.doInit runs
 * last, and an exception during setup ends the program.
 */
package weldelor.client.client.applet;

import weldelor.client.client.client.Client;
import weldelor.tools.tools.URLTools;

import java.net.URL;

public class Application
{
	public Application()
	{
	}


	public static void main(String[] args)
	{
		String c3SystemTypeSt = "ForestFire";
		String developerSt = "";

		System.out.println("");
		System.out.println("====================================================");
		System.out.println("C3Client : Start");
		System.out.println("C3Client : System type = Application");

		// Help is shown only when it is the sole argument; alongside other arguments, ? or help
		// matches no prefix in either pass and is ignored.
		if((args.length == 1) && ((args[0].equalsIgnoreCase("?")) || (args[0].equalsIgnoreCase("help")) ) )
		{
			System.out.println("C3Client :");
			System.out.println("C3Client : Following arguments (Name=value) can be used:");
			System.out.println("C3Client :");
			System.out.println("C3Client : Config=Configuration_File_Path_and_Name");
			// Shows the built-in default, because no Config argument has been read at this point.
			System.out.println("C3Client :   default " + configFilePathAndName + " in the working directory");
			System.out.println("C3Client : SystemType=ForestFire|Conflict|Rescue|Game, Developer=Name");
			System.out.println("C3Client : URL=host/path/ (load the configuration from the web server)");
			System.out.println("C3Client : Query=Key=value&Key=value (ConfigFile and AutoStart_* keys)");
			System.out.println("C3Client : AutoStart_Active, AutoStart_UseCloudServer, AutoStart_LanOrWan, AutoStart_UserType,");
			System.out.println("C3Client : AutoStart_ActivationType, AutoStart_Role, AutoStart_SequenceSelection, AutoStart_SequenceName,");
			System.out.println("C3Client : AutoStart_ConfigFile, AutoStart_ScenarioFile, AutoStart_MapImageFile, AutoStart_SequenceConfigFile");
			System.out.println("C3Client :");
			System.out.println("C3Client : Example: Config=c:/temp/C3FireClientConfig.xml AutoStart_Active=True");
			System.out.println("C3Client :");
			System.out.println("C3Client : Exit");
		}
		else
		{
			for(int i = 0; i < args.length; i++)
			{
				System.out.println("Args =   '"+args[i]+"'");

				// The length test keeps substring from failing on short arguments, and
				// substring(11) skips the separator after the name. Example: SystemType=Rescue has
				// length 17, so the value is Rescue; a bare SystemType of length 10 is not
				// matched.
				if( (args[i].length() > 10) && (args[i].substring(0,10).equalsIgnoreCase("SystemType") ))
				{
					c3SystemTypeSt = args[i].substring(11);
					System.out.println("C3Client : SystemType ='"+c3SystemTypeSt+"'");
				}

				if( (args[i].length() > 9) && (args[i].substring(0,9).equalsIgnoreCase("Developer") ))
				{
					// Same scheme as SystemType: Developer=x gives x, and substring(10) skips the
					// separator.
					developerSt = args[i].substring(10);
					System.out.println("C3Client : Developer ='"+developerSt+"'");
				}
			}

			try
			{
				// Created before the second pass because the URL branch sets
				// client.urlParameterDefined.
				Client client = new Client(c3SystemTypeSt, developerSt);
				client.setIsApplication(true);

				// Second pass, once the client exists. The first matching prefix wins.
				for(int i = 0; i < args.length; i++)
				{
					// Config= is tested with its separator, so ConfigFile=... gives ConfigF here
					// and does not match; a bare Config= is also skipped because the length must
					// exceed 7.
					if( (args[i].length() > 7) && (args[i].substring(0,7).equalsIgnoreCase("Config=") ))
					{
						configFilePathAndName = args[i].substring(7);
						System.out.println("C3Fire : Config ='"+configFilePathAndName+"'");
					}
					else if( (args[i].length() > 3) && (args[i].substring(0,3).equalsIgnoreCase("URL") ))
					{
						URLTools urlTool = new URLTools();
						// substring(4) drops URL and its separator; the rest is passed through
						// URLTools and stored, and the code base below is built from it.
						urlSt = urlTool.addDirectorySeparatorToEndOfUrlSt(urlTool.removeHttpFromUrlSt(args[i].substring(4)));

						System.out.println("C3Fire : URL ='"+urlSt+"'");

						// Set only in this branch, so it records that a URL argument was given.
						client.urlParameterDefined = true;
					}
					else if( (args[i].length() > 16) && (args[i].substring(0,16).equalsIgnoreCase("AutoStart_Active") ))
					{
						// Each AutoStart branch checks that the argument is longer than the name
						// and takes the text after the name plus one separator character; a later
						// argument with the same name overwrites an earlier one.
						autoStart_Active = args[i].substring(17);
					}
					else if( (args[i].length() > 24) && (args[i].substring(0,24).equalsIgnoreCase("AutoStart_UseCloudServer") ))
					{
						autoStart_UseCloudServer = args[i].substring(25);
					}
					else if( (args[i].length() > 18) && (args[i].substring(0,18).equalsIgnoreCase("AutoStart_LanOrWan") ))
					{
						autoStart_LanOrWan = args[i].substring(19);
					}
					else if( (args[i].length() > 18) && (args[i].substring(0,18).equalsIgnoreCase("AutoStart_UserType") ))
					{
						autoStart_UserType = args[i].substring(19);
					}
					else if( (args[i].length() > 24) && (args[i].substring(0,24).equalsIgnoreCase("AutoStart_ActivationType") ))
					{
						autoStart_ActivationType = args[i].substring(25);
					}
					else if( (args[i].length() > 14) && (args[i].substring(0,14).equalsIgnoreCase("AutoStart_Role") ))
					{
						autoStart_Role = args[i].substring(15);
					}
					else if( (args[i].length() > 27) && (args[i].substring(0,27).equalsIgnoreCase("AutoStart_SequenceSelection") ))
					{
						autoStart_SequenceSelection = args[i].substring(28);
					}
					else if( (args[i].length() > 22) && (args[i].substring(0,22).equalsIgnoreCase("AutoStart_SequenceName") ))
					{
						autoStart_SequenceName = args[i].substring(23);
					}
					else if( (args[i].length() > 20) && (args[i].substring(0,20).equalsIgnoreCase("AutoStart_ConfigFile") ))
					{
						autoStart_ConfigFile = args[i].substring(21);
					}
					else if( (args[i].length() > 22) && (args[i].substring(0,22).equalsIgnoreCase("AutoStart_ScenarioFile") ))
					{
						autoStart_ScenarioFile = args[i].substring(23);
					}
					else if( (args[i].length() > 22) && (args[i].substring(0,22).equalsIgnoreCase("AutoStart_MapImageFile") ))
					{
						autoStart_MapImageFile = args[i].substring(23);
					}
					else if( (args[i].length() > 28) && (args[i].substring(0,28).equalsIgnoreCase("AutoStart_SequenceConfigFile") ))
					{
						autoStart_SequenceConfigFile = args[i].substring(29);
					}

					else if( (args[i].length() > 5) && (args[i].substring(0,5).equalsIgnoreCase("Query") ))
					{
						// Everything after Query and its separator is kept as one string,
						// including further = and & characters.
						query = args[i].substring(6);
					}


				}


				System.out.println("");
				// Values not given on the command line arrive as empty strings, the field
				// defaults, rather than null.
				client.setParameterAutoStartActive(autoStart_Active);
				client.setParameterAutoStartLanOrWan(autoStart_LanOrWan);
				client.setParameterAutoStartUseCloudServer(autoStart_UseCloudServer);
				client.setParameterAutoStartUserType(autoStart_UserType);
				client.setParameterAutoStartActivationType(autoStart_ActivationType);
				client.setParameterAutoStartRole(autoStart_Role);
				client.setParameterAutoStartSequenceSelection(autoStart_SequenceSelection);
				client.setParameterAutoStartSequenceName(autoStart_SequenceName);
				client.setParameterAutoStartConfigFile(autoStart_ConfigFile);
				client.setParameterAutoStartScenarioFile(autoStart_ScenarioFile);
				client.setParameterAutoStartMapImageFile(autoStart_MapImageFile);
				client.setParameterAutoStartSequenceConfigFile(autoStart_SequenceConfigFile);

				client.setParameterQuery(query);

				System.out.println("");

				try
				{
					// Split "host/path/" into host and path for the code base
					String host = urlSt.substring(0,urlSt.indexOf("/"));
					String pathAndFile = urlSt.substring(urlSt.indexOf("/"));

					client.setCodeBase(new java.net.URL("http", host, pathAndFile));
				}
				catch(Exception e)
				{
					System.out.println("C3Fire : Unable to create Codebase, url ='"+urlSt+"'");
				}



				String configFileURL = null;

				// Built after setParameterQuery; a ConfigFile key in the query table overrides
				// both the Config argument and the default file name.
				client.createQueryHashTable();
				if(client.queryHashTable.containsKey("ConfigFile"))
				{
                			client.setConfigXMLFileURL((String) client.queryHashTable.get("ConfigFile"));
                			client.setConfigDTDFileURL((String) client.queryHashTable.get("ConfigFile"));

                			configFileURL = (String) client.queryHashTable.get("ConfigFile");
				}
				else
				{
                			client.setConfigXMLFileURL(configFilePathAndName);
                			client.setConfigDTDFileURL(configFilePathAndName);

                			configFileURL = configFilePathAndName;
				}

				// The fallback branch cannot leave this null, since configFilePathAndName starts
				// non-null and is replaced only by a non-empty substring.
				if(configFileURL == null)
				{
                			System.out.println("C3Fire : Unable to parse the parameter ConfigFile");
				}
				// Runs last, once the code base, parameters and config URLs are all set.
				client.doInit();
			}
			catch(Exception e)
			{
				System.out.println("C3Fire : Error, Unable Start C3Fire");
				System.out.println("C3Fire : Exit");
				e.printStackTrace();
				System.exit(0);
			}
		}

	}

	/**
	 * Static because main fills them; urlSt stays empty unless a URL argument is given.
	 */
	private static String urlSt = "";
	/**
	 * Relative to the working directory; used when there is neither a Config argument nor a
	 * ConfigFile query key.
	 */
	private static String configFilePathAndName = "C3FireClientConfig.xml";

	/**
	 * These empty-string defaults are what the client receives for AutoStart values left off the
	 * command line.
	 */
	private static String autoStart_Active = "";
	private static String autoStart_LanOrWan = "";
	private static String autoStart_UseCloudServer = "";

	private static String autoStart_UserType = "";
	private static String autoStart_ActivationType = "";
	private static String autoStart_Role = "";
	private static String autoStart_SequenceSelection = "";
	private static String autoStart_SequenceName = "";
	private static String autoStart_ConfigFile = "";
	private static String autoStart_ScenarioFile = "";
	private static String autoStart_MapImageFile = "";
	private static String autoStart_SequenceConfigFile = "";

	/**
	 * Raw text of the Query argument, empty when it is absent.
	 */
	private static String query = "";
}
