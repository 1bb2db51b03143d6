/*
 * Builds a tool bar of navigation buttons and passes each button's action command to the session
 * config UI manager client. The injected environment has to be set before doInit, because
 * setupToolBar and makeNavigationButton read UI settings, language strings and the client files
 * path from it. Every button uses this object as its ActionListener: actionPerformed marks the
 * pressed button selected, clears the rest and then calls processToolBarEvent. setSessionStarted
 * disables the role and unit buttons and switches the manager client to its
 * agileOrgEditManagerPanel, so doInit and setSessionConfigUIMgrClient must run first.
 */
package weldelor.client.ui2D.sessionConfigUI.ui;

import weldelor.client.ui2D.UI2DEnv;
import weldelor.client.ui2D.sessionConfigUI.SessionConfigUIMgrClient;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Tool bar of the session config UI. Button selections are passed on to the
 * Session Config UI Manager.
 */

public class ToolBar
		extends JToolBar
		implements ActionListener
{
	private Environment systemObjects_Env = null;
	public void systemObjects_SetEnv(Environment systemObjects_Env)
	{
		this.systemObjects_Env = systemObjects_Env;
	}
	
	private Managers systemObjects_Mgrs = null;
	public void systemObjects_SetManagers( Managers systemObjects_Mgrs)
	{
		this.systemObjects_Mgrs = systemObjects_Mgrs;
	}
	
	private SessionData systemObjects_SessionData;
	public void systemObjects_SetSessionData(SessionData systemObjects_SessionData)
	{
		this.systemObjects_SessionData = systemObjects_SessionData;
	}
	
	/**
	 * Stored for other code; no method in this class reads it.
	 */
	private UI2DEnv systemObjects_UI2DEnv;
	public void systemObjects_SetUI2DEnv(UI2DEnv systemObjects_UI2DEnv)
	{
		this.systemObjects_UI2DEnv = systemObjects_UI2DEnv;
	}
	
	
	
	
	 /**
	  * Link back to the Session Config UI Manager.
	  */
	private SessionConfigUIMgrClient sessionConfigUIMgrClient=null;
	
	public void setSessionConfigUIMgrClient(SessionConfigUIMgrClient sessionConfigUIMgrClient)
	{
		this.sessionConfigUIMgrClient=sessionConfigUIMgrClient;
	}
	
	public SessionConfigUIMgrClient getSessionConfigUIMgrClient()
	{
		return sessionConfigUIMgrClient;
	}
	
	
	
	
	/**
	 * Becomes true in setSessionStarted, and this class has no path that sets it back to false.
	 */
	private boolean sessionStarted=false;
	
	/**
	 * Needs doInit, so the buttons exist, and a manager client set beforehand, or a
	 * NullPointerException follows; once disabled, role and unit fire no more actions.
	 */
	public void setSessionStarted()
	{
		sessionStarted=true;
		roleButton.setEnabled(false);
		unitButton.setEnabled(false);
		// Passes a field of the manager client back to its own setPanel, so the client decides how
		// the panel is shown.
		sessionConfigUIMgrClient.setPanel(sessionConfigUIMgrClient.agileOrgEditManagerPanel);
		
	}
	
	
	/**
	 * Must run after systemObjects_SetEnv, since every step of setupToolBar reads from the
	 * environment.
	 */
	public void doInit()
	{
		setupToolBar();
	}
	
	/**
	 * Set tool bar properties and add the buttons
	 * @see #addButtons(JToolBar)
	 */
	private void setupToolBar()
	{
		this.setName("C3Fire Tool Bar");
		// The global background colour is applied only when the look and feel is off; otherwise
		// the look and feel's colours stay.
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
		{
			this.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
		}
		this.setRollover(true);
		this.setBorderPainted(true);
		
		addButtons(this);
	}

	/**
	 * Action commands for the buttons, compared case-insensitively in actionPerformed; they are
	 * public and not final, so changing one changes which commands match.
	 */
	public String ROLE = "Role";
	public String UNIT = "Unit";
	public String ERRORS = "Errors";
	public String MAP = "Map";
	public String MANAGER = "Manager";
	public String SCENARIO="Scenario";
	
	private JButton roleButton;
	private JButton unitButton;
	private JButton managerButton;
	private JButton mapButton;
	private JButton errorsButton;
	private JButton stateButton;
	private JButton scenarioButton;
	/**
	 * Creates the buttons; only role, unit and manager are added to the tool bar
	 * @see #setupToolBar()
	 */
	private void addButtons(JToolBar toolBar)
	{
		
		// Role
		roleButton = makeNavigationButton("ToolRole24", ROLE,
					systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.ui.ToolBar" , "ToolTipRole")
					, "Role");
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
    	{
			roleButton.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
    	}
		// Only role, unit and manager are added to the bar; the rest are created but never become
		// visible.
		toolBar.add(roleButton);
		// Role starts as the selected button, and actionPerformed moves the selection from then
		// on.
		roleButton.setSelected(true);
		
        // Unit
		unitButton = makeNavigationButton("ToolUnit24", UNIT,
                systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.ui.ToolBar" , "ToolTipUnit")
                , "Unit");
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
    	{
			unitButton.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
    	}
		toolBar.add(unitButton);
		// Enabled here at start; setSessionStarted turns it off.
		unitButton.setEnabled(true);
		
        // Manager
        managerButton = makeNavigationButton("ToolAgile24", MANAGER,
                systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.ui.ToolBar" , "ToolTipAgileOrgManager")
                , "Manager" );
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
    	{
			managerButton.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
    	}
		toolBar.add(managerButton);
		
		// Map
		mapButton = makeNavigationButton("ToolConfig24", MAP,
					systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.ui.ToolBar" , "ToolTipMap")
					, "Map");
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
    	{
			mapButton.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
    	}
		
		// Shares the ToolConfig24 image with the map button.
		scenarioButton = makeNavigationButton("ToolConfig24", SCENARIO,
					systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.ui.ToolBar" , "ToolTipScenario")
					, "Scenario");
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
    	{
			scenarioButton.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
    	}
		
		errorsButton = makeNavigationButton("ToolLicense24", ERRORS,
					systemObjects_Env.getUIEnv().parseConfigLanguageString("weldelor.client.ui2D.sessionConfigUI.ui.ToolBar" , "ToolTipErrors")
					, "Errors");
		if ( !systemObjects_Env.getUIEnv().getUseLookAndFeel() )
    	{
			errorsButton.setBackground( systemObjects_Env.getUIEnv().globalColorBackground );
    	}
	}

	/**
	 * Creates a component and assigns events and properties to it
	 * @param imageName
	 * @param actionCommand
	 * @param toolTipText
	 * @param altText
	 * @return the new button
	 * @see #addButtons(JToolBar)
	 */
	private JButton makeNavigationButton(String imageName,
	   							  String actionCommand,
								  String toolTipText,
								  String altText)
	{
		JButton button = new JButton();
		// This command string is what actionPerformed compares against the constants, so it must
		// match one of them.
		button.setActionCommand(actionCommand);
		button.setToolTipText(toolTipText);
		// Every button reports to this tool bar, which does the selection handling and forwarding.
		button.addActionListener(this);

		try
		{
			// The path is the client files path joined with Image/Tool/ and then imageName plus
			// .png, so ToolRole24 becomes …/Image/Tool/ToolRole24.png.
			String imagePath = systemObjects_Env.getTools().fileTool.createAbsolutePath( systemObjects_Env.getClientData().getClientFilesPath() , "Image/Tool/",null);

			imagePath = imagePath + imageName + ".png";
			// Toolkit loads the image in the background; the MediaTracker wait blocks until it has
			// loaded or failed, so the icon has its size when it is set.
			Image image = java.awt.Toolkit.getDefaultToolkit().getImage (imagePath  );
			MediaTracker mediaTracker = new MediaTracker(this);
			mediaTracker.addImage(image, 0);
			// If the wait is interrupted, that is ignored and the icon is built from whatever has
			// loaded so far.
			try
			{
				mediaTracker.waitForAll();
			}
			catch ( Exception e )
			{
				;
			}
			ImageIcon icon = new ImageIcon( image , altText );

			button.setIcon( icon );

		}//end try
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return button;
	}
	
	/**
	 * Loads image in different ways depending on how its called.
	 */
	private Image loadImage( URL codeBase , String urlSt , Component component )
	{

		//////////// Fix URL String ///////////////////////////////////
		if ( codeBase.toString().endsWith( "C3Systems/build/classes/" ) )
		{
			// When the code base ends with a certain build classes path, it is replaced by a file
			// URL to the user directory; if that fails, the original code base is kept and a
			// warning is logged.
			try
			{
				codeBase = new java.net.URL( "file:" + systemObjects_Env.getSystemInfo().userDir );
			}
			catch ( Exception e )
			{
				systemObjects_Env.getErrorLog().warning( "Error : Unable to fix image url , url='" + codeBase + urlSt + "'\n\r"
														   + "Error :                         , codeBase ='" + codeBase + "'\n\r"
														   + "Error :                         , urlSt ='" + urlSt + "'\n\r"
														   + "Error :                         , SystemInfo.userDir ='" + systemObjects_Env.getSystemInfo().userDir + "'"
														 );
			}
		}
		// Adds a trailing slash so urlSt is joined below the code base, turning file:/app into
		// file:/app/.
		if ( !codeBase.toString().endsWith( "/" ) )
		{
			try
			{
				codeBase = new java.net.URL( codeBase.toString() + "/" );
			}
			catch ( Exception e )
			{
				systemObjects_Env.getErrorLog().warning( "Error : Unable to fix image url , url='" + codeBase + urlSt + "'\n\r"
														   + "Error :                         , codeBase ='" + codeBase + "'\n\r"
														   + "Error :                         , urlSt ='" + urlSt + "'\n\r"
														 );
			}
		}
		//////////// End Fix URL String ///////////////////////////////
		
		
		
		// Load the image
		Image image = null;

		try
		{			
			// The code base and urlSt are joined into one absolute path, which is then parsed as a
			// URL; a malformed result goes to the MalformedURLException branch.
			String newUrl = systemObjects_Env.getTools().fileTool.createAbsolutePath( codeBase.toString(), urlSt ,null);
			URL url = new URL( newUrl );
			image = java.awt.Toolkit.getDefaultToolkit().getImage (url  );
			MediaTracker mediaTracker = new MediaTracker(component);
			mediaTracker.addImage( image , 0);

			// If the wait is interrupted, that is ignored and the image is checked as it stands.
			try
			{
			  mediaTracker.waitForAll();
			}
			catch ( Exception e )
			{
			  ;
			}
			// getHeight returns -1 while the height is unknown, so a value below 1 after waiting
			// means loading failed; this is logged, but the image is still returned.
			if (image.getHeight( component ) < 1)
			{
				systemObjects_Env.getErrorLog().warning( "Error : Unable to load image url , url='" + codeBase + urlSt + "'\n\r" + "Error :                         , codeBase ='" + codeBase + "'\n\r" + "Error :                         , urlSt ='" + urlSt + "'\n\r" + "Error :                         , SystemInfo.userDir ='" + systemObjects_Env.getSystemInfo().userDir + "'" );
			}
		}
		catch ( MalformedURLException e )
		{
			systemObjects_Env.getErrorLog().warning( "Error : Unable to load image url , url='" + codeBase + urlSt + "'\n\r" + "Error :                         , codeBase ='" + codeBase + "'\n\r" + "Error :                         , urlSt ='" + urlSt + "'\n\r" + "Error :                         , SystemInfo.userDir ='" + systemObjects_Env.getSystemInfo().userDir + "'" );
		}
		catch ( Exception e )
		{
			systemObjects_Env.getErrorLog().warning( "Error : Unable to load image url , url='" + codeBase + urlSt + "'\n\r" + "Error :                         , codeBase ='" + codeBase + "'\n\r" + "Error :                         , urlSt ='" + urlSt + "'\n\r" + "Error :                         , SystemInfo.userDir ='" + systemObjects_Env.getSystemInfo().userDir + "'" );
		}
		// Returns null when the URL could not be built, or an image that may not have loaded when
		// the height check failed.
		return image;
    }
	
	private String textBuffer = "";
	
	/**
	 * Primary event when a button is pressed
	 */
	public void actionPerformed( ActionEvent event )
	{
		// The command is the string set through setActionCommand in makeNavigationButton.
		String toolSelection = event.getActionCommand();
		
		// Each branch selects exactly one button and clears the other five; a command matching
		// none changes no selection but is still forwarded below.
		if ( toolSelection.equalsIgnoreCase( ERRORS ) )
		{
			errorsButton.setSelected(true);
			roleButton.setSelected(false);
			unitButton.setSelected(false);
			mapButton.setSelected(false);
			managerButton.setSelected(false);
			scenarioButton.setSelected(false);
		}
		else if ( toolSelection.equalsIgnoreCase( ROLE) )
		{
			roleButton.setSelected(true);
			errorsButton.setSelected(false);
			unitButton.setSelected(false);
			mapButton.setSelected(false);
			managerButton.setSelected(false);
			scenarioButton.setSelected(false);
		}
		else if ( toolSelection.equalsIgnoreCase( UNIT ) )
		{
			roleButton.setSelected(false);
			errorsButton.setSelected(false);
			unitButton.setSelected(true);
			mapButton.setSelected(false);
			managerButton.setSelected(false);
			scenarioButton.setSelected(false);
		}
		else if ( toolSelection.equalsIgnoreCase( MAP ) )
		{
			roleButton.setSelected(false);
			errorsButton.setSelected(false);
			unitButton.setSelected(false);
			mapButton.setSelected(true);
			managerButton.setSelected(false);
			scenarioButton.setSelected(false);
		}
		else if ( toolSelection.equalsIgnoreCase( MANAGER ) )
		{
			roleButton.setSelected(false);
			errorsButton.setSelected(false);
			unitButton.setSelected(false);
			mapButton.setSelected(false);
			managerButton.setSelected(true);
			scenarioButton.setSelected(false);
		}
		else if ( toolSelection.equalsIgnoreCase( SCENARIO ) )
		{
			roleButton.setSelected(false);
			errorsButton.setSelected(false);
			unitButton.setSelected(false);
			mapButton.setSelected(false);
			managerButton.setSelected(false);
			scenarioButton.setSelected(true);
		}
		// Lays out the bar again after the selected states have changed.
		doLayout();
		
		// Runs for every event, even unmatched ones, and needs setSessionConfigUIMgrClient first
		// or it throws a NullPointerException.
		sessionConfigUIMgrClient.processToolBarEvent(toolSelection);
	}
}
