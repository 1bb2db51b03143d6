/*
 * Builds and runs the server's main window. Setters store the environment, license, system and
 * timer data. Then doInit creates the main panel, menu bar, toolbar, foot panel, info panel and
 * config manager before creating the frame, which receives the panel, foot panel, menu bar and
 * toolbar. Menu clicks come back to actionPerformed, which dispatches on item label to exit the
 * server, show the process output window or open one of three help frames, while toolbar
 * selections reach processToolBarEvent, which swaps the frame's central panel. Each help frame is
 * held in a field that is replaced when reopened and cleared either by its close method or by a
 * listener that reacts to the frame's FRAME_DELETING state. The setters must run before doInit,
 * and close shuts the help frames before the main frame.
 */
package weldelor.server.ui.main;

import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.server.server.Server;
import weldelor.server.server.mainConfig.ConfigMgr;
import weldelor.server.systemState.SystemStateMgr;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.license.Sla;
import weldelor.tools.module.ModuleInfoStorage;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.tools.FileTools;
import weldelor.tools.tools.URLTools;
import weldelor.tools.ui.helpFrames.AboutFrame;
import weldelor.tools.ui.helpFrames.JVMInfoFrame;
import weldelor.tools.ui.helpFrames.LicenseInfoFrame;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Registers itself as the action listener of the main menu items; its own propertyChange is empty,
 * while the help frames report to the dedicated listener fields further down.
 */
public class MainFrameMgr implements ActionListener, PropertyChangeListener {

	/** system objects
	 * 
	 */
	private Environment systemObjects_Env;
	/**
	 * The environment supplies logs, the UI environment, tools and the server code base to most
	 * methods here, so it must be set before doInit, exit or any menu action.
	 */
	public void systemObjects_SetEnv(Environment env) {
		systemObjects_Env = env;
	}
	/**
	 * Managers and session data are only handed on to the About frame when it opens.
	 */
	private Managers systemObjects_Mgrs;
	public void systemObjects_SetManagers(Managers mgrs) {
		systemObjects_Mgrs = mgrs;
	}
	private SessionData systemObjects_SessionData;
	public void systemObjects_SetSessionData(SessionData sessionData) {
		systemObjects_SessionData = sessionData;
	}
	
	/**
	 * Passed to the JVM info frame as its client thread group each time that frame opens.
	 */
	private ThreadGroup								mainThreadGroup;
	/**
	 * License table shared by the About frame and the license info frame.
	 */
	private Hashtable								licenseInfoHT;
	/**
	 * Handed to the main info panel during doInit and to every newly opened JVM info frame.
	 */
	private SystemInfo								systemInfo;
	/**
	 * Passed only to the JVM info frame.
	 */
	private TimerStorage							timerStorage;
	/**
	 * Target of exit(); if it is unset, exit logs the resulting exception instead of throwing it.
	 */
	private Server									server;
	
    /** set data into MainFrameMgr
     * 
     * @param tg
     */
    public void setMainThreadGroup(ThreadGroup tg) {
        mainThreadGroup = tg;
    }
    public ThreadGroup getMainThreadGroup() {
        return mainThreadGroup;
    }
    /** set data into MainFrameMgr
     * 
     * @param ht
     */
    public void setLicenseInfoHT(Hashtable ht)
    {
        licenseInfoHT = ht;
    }
    /** set data into MainFrameMgr
     * 
     * @param systemInfo
     */
    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }
    /** set data into MainFrameMgr
     * 
     * @param timerStorage
     */
    public void setTimerStorage(TimerStorage timerStorage) {
        this.timerStorage = timerStorage;
    }
    /** set data into MainFrameMgr
     * 
     * @param server
     */
    public void setServer(Server server) {
        this.server = server;
    }

	/** info storage
	 * 
	 */
	private ModuleInfoStorage						moduleInfoStorage   = null;
    /**
     * License approval handed to the main info panel at creation and to each license info frame.
     */
    private Sla serverLicenseApproval;


	/** set data into MainFrameMgr
	 * 
	 * @param storage
	 */
	public void setModuleInfoStorage(ModuleInfoStorage storage) {
		// Read only by createMainInfoPanel, so a storage set after doInit does not reach the info
		// panel.
		moduleInfoStorage = storage;
	}
	/** return the module info storage
	 * 
	 * @return
	 */
	public ModuleInfoStorage getModuleInfoStorage() {
		return moduleInfoStorage;
	}

	public void setServerLicenseApproval(Sla sla)
	{
		serverLicenseApproval = sla;
	}
	
	public Sla getServerLicenseApproval()
	{
		return serverLicenseApproval;
	}

	/** config file data
	 * 
	 */
	private String		configFilePathAndName = "";
	/** set data into MainFrameMgr
	 * 
	 * @param configFilePathAndName
	 */
	public void setConfigFilePathAndName(String configFilePathAndName) {
		this.configFilePathAndName = configFilePathAndName;
	}
	/** return the configuration file path and name
	 * 
	 * @return
	 */
	public String getConfigFilePathAndName() {
		return configFilePathAndName;
	}


	/** set the system state manager
	 * 
	 */
    private SystemStateMgr systemStateMgr;
	/**
	 * Must be set before a STATE toolbar selection, which asks this manager for the system state
	 * panel.
	 */
	public void setSystemStateMgr(SystemStateMgr mgr) {
	    systemStateMgr = mgr;
	}

	/** MainFrameMgr variables
	 * 
	 */
	private MainFrame					mainFrame;
	/**
	 * Component fields filled by the create methods in doInit; a create method that catches its
	 * own error may leave its field null, and later steps that use it then fail.
	 */
	private MainPanel					mainPanel;
	private MainInfoPanel				mainInfoPanel;
	private ConfigMgr					configMgr;
	private MainFootPanel				mainFootPanel;

	/** init the MainFrameMgr environment
	 * 
	 */
	public void doInit()
	{
		try {
	        // This call sits only in the outer try, so a failure here skips the whole UI build.
	        systemObjects_Env.getInfoLog().info("");

			// The frame is created last because createMainFrame copies the main panel, foot panel,
			// menu bar and toolbar fields into it; the info panel and config manager are not given
			// to the frame but are read later by processToolBarEvent.
			try {
				// create the main panel
				createMainPanel();
				
				// create the main menu bar
				createMainMenuBar();
				
				// create the toolbar
				createMainToolBar();
				
				//create the foot panel
				createMainFootPanel();

				// create the main info panel
				createMainInfoPanel();
				
				// create the config manager
				createConfigMgr();
				
				// create the main frame, this must be done after
				// the main panel is initialized
				createMainFrame();
		    
                // If createMainInfoPanel or createMainToolBar left its field null, this throws and
                // the inner catch skips every remaining step, including the frame's own doInit.
                mainInfoPanel.setName("mainInfoPanel");

                mainToolBar.setName("mainToolBar");
                
				// finally, let the frame handle its detail
				mainFrame.doInit();
				mainFrame.setName("mainFrame");
				
				// retrieve font from config
				// config ui font
				Font processFont = systemObjects_Env.getUIEnv().parseConfigUIFont(
				        "weldelor.tools.ui.process.ProcessPanel", "FontName", "FontSize",
				        true);
				// The font comes from the FontName and FontSize keys configured for the
				// ProcessPanel class and is applied to the process panel's inner text area before
				// that panel becomes the frame's content.
				systemObjects_Env.getUIEnv().getProcessPanel().getInnerTextArea().setFont(processFont);
		        
                // set current panel to system output window
	            mainFrame.setMainPanel((JPanel)systemObjects_Env.getUIEnv().getProcessPanel());
			} catch (Exception e) {
				// error trying to load the UI, log it
				e.printStackTrace();
		        // A failure ends the build at that step, so components created before it stay in
		        // place while later ones are never created.
		        systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
			}
		} catch (Exception e) {
            // error trying to load the UI, log it
	        e.printStackTrace();
            systemObjects_Env.getErrorLog().severe("Error: " + e.toString());
        }
	}
	/** close the MainFrameMgr environment
	 * 
	 */
	public void close()
	{
	    // close all non-modal dialogs
		if( jvmInfoFrame != null )
			closeJVMInfoFrame();
		if( aboutFrame != null )
			closeAboutFrame();
		if( licenseInfoFrame != null )
	        closeLicenseInfoFrame();
		
		// close main frame
		if(mainFrame != null) {
			// Nulling the frame after closing it makes a second close() call do nothing for it.
			mainFrame.close();
			mainFrame = null;
		}
	}
	/** exit the system
	 * 
	 */
	public void exit()
	{
	    try {
            // Shutdown is delegated entirely to the server; any exception, including one from an
            // unset server, is logged as severe rather than passed back to the menu handler.
            server.exitServer();
	    } catch (Exception except) {
	        systemObjects_Env.getErrorLog().severe("Error: " + except.toString());
	    }
	}


	/** main frame methods
	 * 
	 */
	private void setMainFrame(MainFrame panel) {
		mainFrame = panel;
	}
	public MainFrame getMainFrame() {
		return mainFrame;
	}
	private void createMainFrame() {
		// Wires the frame to the components made earlier in doInit and back to this manager, so
		// all of them must exist before this runs.
		mainFrame = new MainFrame();
		mainFrame.setMainPanel(mainPanel);
		mainFrame.setMainFootPanel(mainFootPanel);
		mainFrame.setMainFrameMgr(this);
		mainFrame.systemObjects_SetEnv(systemObjects_Env);
		mainFrame.setMainMenuBar(mainMenuBar);
		mainFrame.setMainToolBar(mainToolBar);
		
        try {
            // The icon path is built from the server code base text and a relative path, with
            // System.out given to the file tool, and the result is passed with the frame to the
            // URL tool.
            systemObjects_Env.getTools().urlTool.getImage(
                    systemObjects_Env.getTools().fileTool.createAbsolutePath(
                            "" + systemObjects_Env.getC3FireServerData().getCodeBase(),
                            "../Client/Files/Root/Image/C3Icon/C3IconServer16.png",
                            System.out),
                    mainFrame);
        } catch (Exception e) {
            // A load failure only prints to the console; frame creation and doInit carry on.
            e.printStackTrace();
            System.out.println("UI2DMgr.doInit Error Unable to load icon, java.net.MalformedURLException: url='" + 
                    systemObjects_Env.getC3FireServerData().getCodeBase() + 
                    "Image/C3Icon/C3IconServer16.png'");
        }
        // Hands over whatever image setMainFrame(Image) or a load helper last stored; this is null
        // if none has stored one yet.
        mainFrame.setMainFrameIconImage(mainFrameIconImage); 

	}

	/** main panel methods
	 * 
	 */
	private void setMainPanel(MainPanel panel) {
		mainPanel = panel;
	}
	public MainPanel getMainPanel() {
		return mainPanel;
	}
	private void createMainPanel() {
		mainPanel = new MainPanel();
		// The main panel receives only the UI environment.
		mainPanel.setUIEnv(systemObjects_Env.getUIEnv());
	}

	/** main info panel
	 * 
	 */
	private void setMainInfoPanel(MainInfoPanel panel) {
		mainInfoPanel = panel;
	}
	private void createMainInfoPanel() {
		try {
			// An exception from any step is logged as a warning and swallowed, so doInit continues
			// even if the panel is only partly set up.
			mainInfoPanel = new MainInfoPanel();
			mainInfoPanel.systemObjects_SetEnv(systemObjects_Env);
			mainInfoPanel.setUIEnv(systemObjects_Env.getUIEnv());
			mainInfoPanel.setSystemInfo(systemInfo);
			mainInfoPanel.setModuleInfoStorage(moduleInfoStorage);
			mainInfoPanel.setServerLicenseApproval(serverLicenseApproval);
			// doInit runs after all setters, so the panel sees the system info, module storage and
			// license approval held by this manager at this moment.
			mainInfoPanel.doInit();
		}
        catch (Exception except) {
        	systemObjects_Env.getErrorLog().warning("Error : " + except.toString());
        }


	}

	/** configuration manager methods
	 * 
	 */
	private void setConfigMgr(ConfigMgr mgr) {
	    configMgr = mgr;
	}
	public ConfigMgr getConfigMgr() {
	    return configMgr;
	}
	private void createConfigMgr() {
		try {
			// The environment is set before doInit; the resulting main config panel is what a
			// CONFIG toolbar selection shows.
			configMgr = new ConfigMgr();
			configMgr.setEnv(systemObjects_Env);
			configMgr.doInit();
		}
        catch (Exception except) {
        	systemObjects_Env.getErrorLog().warning("Error : " + except.toString());
        }
	}
	
	/** main foot panel methods
	 * 
	 */
	private void setMainFootPanel(MainFootPanel panel) {
		mainFootPanel = panel;
	}
	public MainFootPanel getMainFootPanel() {
		return mainFootPanel;
	}
	private void createMainFootPanel() {
		try {
			mainFootPanel = new MainFootPanel();
			mainFootPanel.setUIEnv(systemObjects_Env.getUIEnv());
			mainFootPanel.doInit();
		}
	        catch (Exception e) {
	        	systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
	        }
	}
	
	/** main menu bar methods
	 * 
	 */
	private MainMenuBar				mainMenuBar = null;
	private void setMainMenuBar(MainMenuBar menuBar) {
        mainMenuBar = menuBar;
	}
	public MainMenuBar getMainMenuBar() {
		return mainMenuBar;
	}
	private void createMainMenuBar() {
		try {
            // create menu bar
            mainMenuBar = new MainMenuBar();
            mainMenuBar.setUIEnv(systemObjects_Env.getUIEnv());

            // connect look and feel
            mainMenuBar.selectLookAndFeelMenu = systemObjects_Env.getUIEnv().getLookAndFeelMgr().selectLookAndFeelMenu;

            //create menu bar
            mainMenuBar.doInit();
            mainMenuBar.setVisible(true);

            // add all menu listeners
            mainMenuBar.menuFileExit.addActionListener(this);
            // Each registered item reports to actionPerformed, which dispatches by label text;
            // Select All, Database and Update are registered but have no matching branch there, so
            // clicking them does nothing here.
            mainMenuBar.menuEditSelectAll.addActionListener(this);

            mainMenuBar.menuToolsDatabase.addActionListener(this);

            mainMenuBar.menuWindowUpdate.addActionListener(this);
            mainMenuBar.menuWindowProcess.addActionListener(this);

            mainMenuBar.menuHelpAbout.addActionListener(this);
            mainMenuBar.menuHelpJVM.addActionListener(this);
            mainMenuBar.menuHelpLicense.addActionListener(this);
		}
	        catch (Exception e) {
	        	// Menu bar failures are logged as severe, unlike the panel and config failures,
	        	// which are logged as warnings.
	        	systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
	        }
	}
	
	/** main tool bar methods
	 * 
	 */
	private MainToolBar				mainToolBar = null;
	private void setMainToolBar(MainToolBar toolBar) {
        mainToolBar = toolBar;
	}
	public MainToolBar getMainToolBar() {
		return mainToolBar;
	}
	private void createMainToolBar() {
		try {
            // create tool bar
            mainToolBar = new MainToolBar();
            // The toolbar gets the server code base, environment, UI environment and a reference
            // back to this manager before its doInit.
            mainToolBar.setCodeBase(systemObjects_Env.getC3FireServerData().getCodeBase());
            mainToolBar.systemObjects_SetEnv(systemObjects_Env);
            mainToolBar.setUIEnv(systemObjects_Env.getUIEnv());
            mainToolBar.setMainFrameMgr(this);
            mainToolBar.doInit();
            mainToolBar.setVisible(true);
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        	systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
	        }
	}
	/** let main frame mgr process tool bar processing
	 * 
	 * @param selected
	 */
    public void processToolBarEvent(String selected)
    {
        // Matching ignores case. STATE shows the system state panel, LICENSE the info panel, and
        // any other string leaves the current panel as it is. A null selection throws.
        if (selected.equalsIgnoreCase(mainToolBar.STATE)) { 
            // Requires setSystemStateMgr to have been called; otherwise this throws.
            mainFrame.setMainPanel(systemStateMgr.getSystemStatePanel());
        }
        else if (selected.equalsIgnoreCase(mainToolBar.CONFIG))
        {
            // configMgr is null here only if its constructor failed during doInit, in which case
            // this throws.
            mainFrame.setMainPanel(configMgr.mainConfigMgr.getMainConfigPanel());
        }
        else if (selected.equalsIgnoreCase(mainToolBar.PROCESS))
        {
            // Same process panel that doInit shows first.
            mainFrame.setMainPanel((JPanel)systemObjects_Env.getUIEnv().getProcessPanel());
        }
        else if (selected.equalsIgnoreCase(mainToolBar.LICENSE))
        {
            mainFrame.setMainPanel(mainInfoPanel);
        }
    }
    
    /** main frame icon image methods
     * 
     */
    private Image mainFrameIconImage;
    /**
     * Stores the icon image that createMainFrame later gives the frame; it must be called before
     * doInit for the icon to reach the frame there.
     */
    public void setMainFrame(Image img) {
        mainFrameIconImage = img;
    }
    private void loadMainFrameIconImageFromURL(URL codeBase, String urlSt, Component component) {
        URLTools tool = new URLTools();
        try {
            // The URL is resolved against the environment's server code base, so urlSt may be
            // relative to it; a malformed result is ignored and leaves the stored image unchanged.
            URL url = new URL(
                    systemObjects_Env.getC3FireServerData().getCodeBase(),
                    urlSt);
            mainFrameIconImage = Toolkit.getDefaultToolkit().getImage(url);
    
            // modal load
            MediaTracker tracker = new MediaTracker(component);
            tracker.addImage(mainFrameIconImage, 0);
            try {
                tracker.waitForAll();
            } catch (Exception e) {
            }
    
            if (mainFrameIconImage.getHeight(component) < 1) {
            }
        } catch (MalformedURLException e) {
        }
    }
    private void loadMainFrameIconImageFromFile(String filePathAndName, Component component) {
        FileTools tool = new FileTools();
        try {
            // Toolkit takes a plain file name here; an exception is logged as a warning naming the
            // path.
            mainFrameIconImage = Toolkit.getDefaultToolkit().getImage(filePathAndName);
    
            // modal load
            MediaTracker tracker = new MediaTracker(component);
            tracker.addImage(mainFrameIconImage, 0);
            try {
                tracker.waitForAll();
            } catch (Exception e) {
            }
    
        } catch (Exception e) {
        	systemObjects_Env.getErrorLog().warning("Unable to load icon image, filePathAndName='" + filePathAndName + "'");
        }
    }


	/** About Frame methods
	 * 
	 */
    private PropertyChangeListener aboutFramePropertyChangeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent pe) {
            // The new value is cast to Integer, so a non-Integer FRAME_STATE value throws; on
            // FRAME_DELETING the field is cleared, so close() and the next open skip the frame
            // that has gone.
            Integer pn = (Integer) pe.getNewValue();
            if (pn.equals(JVMInfoFrame.FRAME_DELETING)) {
                aboutFrame = null;
            }
        }
     };
	private AboutFrame								aboutFrame;
	private void openAboutFrame() {
		// Only one About frame is kept: an open one is closed and disposed before a new one is
		// built.
		if (aboutFrame != null) {
			closeAboutFrame();
		}

	    aboutFrame = new AboutFrame();
	    
        aboutFrame.systemObjects_SetEnv(systemObjects_Env);

	    aboutFrame.systemObjects_SetManagers(systemObjects_Mgrs);
        
	    aboutFrame.systemObjects_SetSessionData(systemObjects_SessionData);

	    aboutFrame.setLicenseInfoHT(licenseInfoHT);

        // The listener is attached before doInit, so any FRAME_STATE change fired from doInit
        // onward reaches it.
        aboutFrame.addPropertyChangeListener("FRAME_STATE", aboutFramePropertyChangeListener);

        aboutFrame.doInit();
        aboutFrame.setVisible(true);
        aboutFrame.toFront();
        
		aboutFrame.setName("aboutFrame");
	}
	private void closeAboutFrame() {
        // Precondition: aboutFrame is non-null, and every caller checks this first; the frame is
        // removed from the look-and-feel manager before it is disposed.
        systemObjects_Env.getUIEnv().getLookAndFeelMgr().removeComponent(aboutFrame);
	    aboutFrame.close();
	    aboutFrame.setVisible(false);
	    aboutFrame.dispose();
        aboutFrame = null;
	}

	/** License Info Frame methods
	 * 
	 */
	private PropertyChangeListener licenseInfoFramePropertyChangeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent pe) {
            // Same rule as the About frame listener, applied to licenseInfoFrame and compared
            // against the JVM info frame's FRAME_DELETING constant.
            Integer pn = (Integer) pe.getNewValue();
            if (pn.equals(JVMInfoFrame.FRAME_DELETING)) {
                licenseInfoFrame = null;
            }
        }
     };
	private LicenseInfoFrame								licenseInfoFrame;
	private void openLicenseInfoFrame() {
	    if (licenseInfoFrame != null) {
	        closeLicenseInfoFrame();
	    }

	    licenseInfoFrame = new LicenseInfoFrame();

	    licenseInfoFrame.systemObjects_SetEnv(systemObjects_Env);

	    licenseInfoFrame.setUIEnv(systemObjects_Env.getUIEnv());
	    
	    licenseInfoFrame.setLicenseInfoHT(licenseInfoHT);
	    licenseInfoFrame.setServerLicenseApproval(serverLicenseApproval);

        licenseInfoFrame.addPropertyChangeListener("FRAME_STATE", licenseInfoFramePropertyChangeListener);

        licenseInfoFrame.doInit();
        licenseInfoFrame.setVisible(true);
        licenseInfoFrame.toFront();
        // After showing, this frame is validated and syncNativeScreen is called, steps the About
        // frame does not take.
        licenseInfoFrame.validate();
        licenseInfoFrame.syncNativeScreen();
        licenseInfoFrame.setName("licenseInfoFrame");
	}
	private void closeLicenseInfoFrame() {
        // Precondition: licenseInfoFrame is non-null, as both callers check.
        systemObjects_Env.getUIEnv().getLookAndFeelMgr().removeComponent(licenseInfoFrame);
	    licenseInfoFrame.close();
	    licenseInfoFrame.setVisible(false);
	    licenseInfoFrame.dispose();
	    licenseInfoFrame = null;
	}

	/** JVM Info Frame methods
	 * 
	 */
	private PropertyChangeListener jvmInfoFramePropertyChangeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent pe) {
            Integer pn = (Integer) pe.getNewValue();
            // Clears jvmInfoFrame when that frame reports FRAME_DELETING.
            if (pn.equals(JVMInfoFrame.FRAME_DELETING)) {
                jvmInfoFrame = null;
            }
        }
     };
	private JVMInfoFrame								jvmInfoFrame;
	private void openJVMInfoFrame() {
        if (jvmInfoFrame != null) {
            closeJVMInfoFrame();
        }

	    jvmInfoFrame = new JVMInfoFrame();

        jvmInfoFrame.systemObjects_SetEnv(systemObjects_Env);

	    jvmInfoFrame.setUIEnv(systemObjects_Env.getUIEnv());

        // The frame gets the thread group, system info and timer storage as they are stored now;
        // later setter calls affect only frames opened afterwards.
        jvmInfoFrame.setClientThreadGroup(mainThreadGroup);
        jvmInfoFrame.setSystemInfo(systemInfo);
        jvmInfoFrame.setTimerStorage(timerStorage);

        jvmInfoFrame.addPropertyChangeListener("FRAME_STATE", jvmInfoFramePropertyChangeListener);

        jvmInfoFrame.doInit();
        jvmInfoFrame.setVisible(true);
        jvmInfoFrame.toFront();
        jvmInfoFrame.validate();
        jvmInfoFrame.syncNativeScreen();
        jvmInfoFrame.setName("jvmInfoFrame");
	}
	private void closeJVMInfoFrame() {
        systemObjects_Env.getUIEnv().getLookAndFeelMgr().removeComponent(jvmInfoFrame);
	    jvmInfoFrame.close();
	    jvmInfoFrame.setVisible(false);
	    jvmInfoFrame.dispose();
	    jvmInfoFrame = null;
	}

	/** ActionListener methods
	 * 
	 */
	public void actionPerformed(ActionEvent event) {
		// grab action command
		String menuSelection = event.getActionCommand();

		// check selection
		if (menuSelection.equals(mainMenuBar.menuFileExit.getText())) 
		{
			// bail!
			exit();
		}
		// Exit is tested in its own if, outside this else chain, so after exit() returns the
		// remaining labels are still compared; matching is by exact, case-sensitive label text,
		// and a null action command throws.
		if (menuSelection.equals(mainMenuBar.menuHelpAbout.getText())) {
			openAboutFrame();
		} else
		if (menuSelection.equals(mainMenuBar.menuHelpLicense.getText())) {
            openLicenseInfoFrame();
        } else
        if (menuSelection.equals(mainMenuBar.menuHelpJVM.getText())) {
            openJVMInfoFrame();
        } else
        if (menuSelection.equals(mainMenuBar.menuWindowProcess.getText())) {
            // Shows the process output window, returns it to its normal state from minimized or
            // maximized, and raises it above other windows.
            systemObjects_Env.getUIEnv().getProcessOutput().setVisible(true);
            systemObjects_Env.getUIEnv().getProcessOutput().setExtendedState(Frame.NORMAL);
            systemObjects_Env.getUIEnv().getProcessOutput().toFront();
        }
	}

	/** PropertyChangeListener methods
	 * 
	 */
	public void propertyChange(PropertyChangeEvent evt) {
	}
	/**
	 * Empty, like propertyChange above, so neither call has any effect.
	 */
	public void setActiveToolViewer() {
	}

}
