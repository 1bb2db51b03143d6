/*
 * Builds and runs the analysis client's main window, with an injected analysis panel in the
 * centre, a foot panel at the bottom and a menu bar whose items all report back here. Callers
 * inject the environment, managers, session data, manager, panels and helper data through setters
 * and then call doInit. doInit reads size, title and colour from the UI config hashtable, builds
 * the menu bar, foot panel, process frame and process text area, and shows the window.
 * actionPerformed routes menu choices: tool items go to the AnalysisMgr, window items refresh or
 * show secondary windows, and help items open about, license and JVM frames. Closing by menu or
 * window button shuts those child frames and calls the manager's exit.
 */
package weldelor.client.analysis.ui;

import weldelor.client.analysis.AnalysisMgr;
import weldelor.global.env.Environment;
import weldelor.global.env.Managers;
import weldelor.global.sessionData.SessionData;
import weldelor.tools.config.configCheck.ConfigCheckInterface;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.helpFrames.AboutFrame;
import weldelor.tools.ui.helpFrames.JVMInfoFrame;
import weldelor.tools.ui.helpFrames.LicenseInfoFrame;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class AnalysisFrame extends JFrame
                      implements FocusListener,
                                 MouseListener,
                                 MouseMotionListener,
                                 ActionListener,
                                 WindowListener
{
	/**
	 * Must be set before doInit, because layout, child windows and every error log call read the
	 * UI config, paths and log through it.
	 */
	private Environment systemObjects_Env;
	private Managers systemObjects_Mgrs;
	private SessionData systemObjects_SessionData;
	
	/**
	 * Receives the Tools menu choices and the exit call from close(), so it must be set before the
	 * user can use the menu or close the window.
	 */
	private AnalysisMgr analysisMgr;
	
	
	
	public void systemObjects_SetEnv(Environment pEnv)
	{
	  systemObjects_Env = pEnv;
	}

	public void systemObjects_SetManagers(Managers pMgrs)
	{
	  systemObjects_Mgrs = pMgrs;
	}

	public void systemObjects_SetSessionData(SessionData pSessionData)
	{
	  systemObjects_SessionData = pSessionData;
	}

	public void setAnalysisMgr(AnalysisMgr pAnalysisMgr)
	{
		analysisMgr = pAnalysisMgr;
	}
	
	
	private AnalysisMenuBar     analysisMenuBar = null;
	
	
	/**
	 * Only passed on to each new about frame and license frame.
	 */
	private Hashtable       licenseInfoHT;
	
	/**
	 * Together with timerStorage and clientThreadGroup, only handed on to each new JVM info frame.
	 */
	private SystemInfo systemInfo;
	private TimerStorage timerStorage;
	
	public ThreadGroup clientThreadGroup;
	
	/**
	 * Shown when the Window > Config Check item is chosen, so it must be set before that choice.
	 */
	protected ConfigCheckInterface configCheckOutput;
	
	/**
	 * Added to the content pane centre by layoutMake, so setAnalysisPanel must run before doInit.
	 */
	private AnalysisPanel analysisPanel;
	
	private AnalysisFootPanel analysisFootPanel;
	
	/**
	 * Handed to the foot panel when that panel is created, so set it before doInit.
	 */
	private AnalysisInfoPanel analysisInfoPanel;
	
	
	
	
	private void setAnalysisMenuBar(AnalysisMenuBar pNewMenuBar)
    {
      analysisMenuBar = pNewMenuBar;
    }


    public AnalysisMenuBar getAnalysisMenuBar()
    {
      return analysisMenuBar;
    }
    
    
    /**
     * Builds the menu bar from the UI config and registers this frame as listener on each item
     * that actionPerformed dispatches. setJMenuBar is the last step, so any earlier failure is
     * logged and leaves the frame with no menu bar.
     */
    private void createAnalysisMenuBar()
    {
      try
      {
      	analysisMenuBar = new AnalysisMenuBar();
      	
      	analysisMenuBar.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
      	analysisMenuBar.doInit();
		analysisMenuBar.setVisible(true);

		
    	
        analysisMenuBar.menuFileExit.addActionListener(this);
        
        
        analysisMenuBar.menuEditSelectAll.addActionListener(this);
        
        analysisMenuBar.menuToolsDatabase.addActionListener(this);
        analysisMenuBar.menuToolsStatistics.addActionListener(this);
        analysisMenuBar.menuToolsMap.addActionListener(this);
        analysisMenuBar.menuToolsLog.addActionListener(this);
        
        
        analysisMenuBar.menuWindowUpdate.addActionListener(this);
        analysisMenuBar.menuWindowProcess.addActionListener(this);
        analysisMenuBar.menuWindowConfigCheck.addActionListener(this);
        
        
        analysisMenuBar.menuHelpAbout.addActionListener(this);
        analysisMenuBar.menuHelpJVM.addActionListener(this);
        analysisMenuBar.menuHelpLicense.addActionListener(this);
        
        
        
        setJMenuBar(analysisMenuBar);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        systemObjects_Env.getErrorLog().severe("Error : " + e.toString());
    }
  }





    public void setLicenseInfoHT(Hashtable hashTable)
  {
    licenseInfoHT = hashTable;
  }



    public void setSystemInfo(SystemInfo pSystemInfo)
    {
      systemInfo = pSystemInfo;
    }

    
    public void setTimerStorage(TimerStorage pTimerStorage)
    {
      timerStorage = pTimerStorage;
    }
    
    
    public void setClientThreadGroup(ThreadGroup pThreadGroup)
    {
      clientThreadGroup = pThreadGroup;
    }

    
    public void setConfigCheckInterface(ConfigCheckInterface configCheckOutputInterface)
    {
      configCheckOutput = configCheckOutputInterface;
    }
    
    
  public AnalysisFrame()
  {
  }



  /**
   * Call only after the environment, managers, analysis panel, info panel and manager have been
   * set, since layout and the child windows read each of them.
   */
  public void doInit()
  {
    layoutMake();
  }



  public void setAnalysisPanel(AnalysisPanel pAnalysisPanel)
  {
    analysisPanel = pAnalysisPanel;
  }

  
  private void setAnalysisFootPanel(AnalysisFootPanel pAnalysisFootPanel)
  {
    analysisFootPanel = pAnalysisFootPanel;
  }

  
  
    
  public AnalysisFootPanel getAnalysisFootPanel()
  {
    return analysisFootPanel;
  }



  /**
   * The foot panel receives the info panel here, so setAnalysisInfoPanel must come first. A
   * failure is logged and the panel may be left unset or uninitialised.
   */
  private void createAnalysisFootPanel()
  {
  	try
  	{
    	analysisFootPanel = new AnalysisFootPanel();
    	
    	analysisFootPanel.systemObjects_SetEnv(systemObjects_Env);
    	analysisFootPanel.setCodeBase(systemObjects_Env.getUIEnv().getCodeBase());
    	analysisFootPanel.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
    	analysisFootPanel.setAnalysisInfoPanel(analysisInfoPanel);
    	analysisFootPanel.doInit();
    }  	
    catch(Exception e)
    {
      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
      e.printStackTrace();
    }
  }



  public void setAnalysisInfoPanel(AnalysisInfoPanel pAnalysisInfoPanel)
  {
  	analysisInfoPanel = pAnalysisInfoPanel;
  }



  
  /**
   * Default size, kept whenever the config entry is missing or unreadable; parseFrameSize replaces
   * it on success.
   */
  private Dimension  analysisFrameSize = new Dimension(670,430);

  private Image iconImage;


  private JTextArea processListScrollPanelViewport;
    
  private ProcessFrame processFrame;


  private AboutFrame aboutFrame;



  
  
  public Dimension getFrameSize()
  {
    return analysisFrameSize;
  }

  
  /** Reads the frame size from the UI config as "width,height". */
  public void parseFrameSize()
  {
    // These are declared outside the try so the warning can show how far parsing got. For
    // "800,600" the comma is at index 3, which gives "800" and "600" and an 800x600 size. With no
    // comma, indexOf returns -1 and substring throws. A missing key gives null, and "800, 600"
    // fails on the space. In each failing case the previous size is kept and a warning is logged.
    String dimensionX="";
    String dimensionY="";
    try
    {
      String sizeSt = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.analysis.ui.AnalysisFrame-FrameSize");

      int separatorPos = sizeSt.indexOf(",");
      dimensionX=sizeSt.substring(0,separatorPos);
      dimensionY=sizeSt.substring(separatorPos+1,sizeSt.length());


      analysisFrameSize = new Dimension(new Integer(dimensionX).intValue(), 
	  								 new Integer(dimensionY).intValue());
    }
    catch(Exception e)
    {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Unable to parse 'weldelor.client.analysis.ui.AnalysisFrame-FrameSize', dimensionX='"+dimensionX+"', dimensionY='"+dimensionY+"'");
    }
  }





  /**
   * The order matters. The size is parsed before setSize. The foot panel is built before the
   * process frame, because the process frame keeps a reference to it. The process frame exists
   * before the text area step, which may style it. Most stages catch their own errors so the rest
   * still run, and the frame is shown only at the end, after every child is added.
   */
  private void layoutMake()
  {
    try
    {
    	parseFrameSize();
    	
	    setSize(analysisFrameSize);
		
		// The frame listens to its own focus, mouse and window events, but only windowClosing does
		// anything.
		addFocusListener(this);
	    addMouseListener(this);
	    addMouseMotionListener(this);
	    addWindowListener(this);
	
	    
	
	    // The background colour is applied only when the look and feel is off. Color.decode turns
	    // "#336699" into red 51, green 102, blue 153. Badly formed text and a missing entry are
	    // logged with different messages.
	    if (!systemObjects_Env.getUIEnv().getUseLookAndFeel())
	    {
	      try
	      {
	        setBackground(Color.decode((String)systemObjects_Env.getUIEnv().getConfigUIHT().get("MainBackGroundColor")));
	      }
	      catch(NumberFormatException e)
	      {
	        systemObjects_Env.getErrorLog().severe("Unable to decode valuepair 'MainBackGroundColor' in user interface config file.");
	      }
	      catch(Exception e)
	      {
	        systemObjects_Env.getErrorLog().severe("Unable to get variable 'MainBackGroundColor' in user interface config file.");
	      }
	    }
	    
	    
	    JMenu menuFile = null;
	    
	    String st = new String("");
	    try
	    {
	      // A missing title key yields null rather than an exception, so the literal fallback
	      // below is what covers it.
	      st = (String)systemObjects_Env.getUIEnv().getConfigUIHT().get("weldelor.client.analysis.ui.AnalysisFrame-Title");
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	      systemObjects_Env.getErrorLog().warning("Unable to create menu File");
	    }
	
	    if (st == null)
	    {
	      	st = new String("C3Fire Analysis");
	    }
	    
	    
	    
	    this.setTitle(st);
	    setSize(analysisFrameSize);
    
    
	    createAnalysisMenuBar();
		
		
		
	    try
	    {
	    	// The icon path is resolved against the client files path. Any failure is swallowed
	    	// silently, leaving the platform's default window icon.
	    	String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath(systemObjects_Env.getClientData().getClientFilesPath(), 
	    			"Image/C3Icon/C3IconManager16.png",
	    			null);
	    	MediaTracker mediaTracker = new MediaTracker(new Button());
	    	// getImage returns at once and loads the image in the background; the tracker
	    	// registers it under id 0 but nothing waits on it here.
	    	iconImage = Toolkit.getDefaultToolkit().getImage(pathAndFileName);
	    	mediaTracker.addImage(iconImage, 0);
	    	setIconImage(iconImage);
	    }
	    catch(Exception e)
	    {
	    }
	    
	    
    
    
	    getContentPane().setLayout(new BorderLayout());
	
	
	    getContentPane().add(analysisPanel, BorderLayout.CENTER);
		
	
	
	    
		    createAnalysisFootPanel();
		    getContentPane().add(analysisFootPanel, BorderLayout.SOUTH);
	    
	    
	    try
	    {
	      // Links the process frame and the foot panel both ways: each holds a reference to the
	      // other.
	      createProcessFrame();
	
	      analysisFootPanel.setProcessFrame(processFrame);
	    }
	    catch(Exception e)
	    {
	      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
	      e.printStackTrace();
	    }
	    
	    try
	    {
	      // The process frame and the foot panel both receive the same text area instance, so
	      // output written through either appears in both views.
	      createProcessListScrollPanelViewport();
	
	      processFrame.setProcessListScrollPanelViewport(processListScrollPanelViewport);
	
	      analysisFootPanel.setProcessListScrollPanelViewport(processListScrollPanelViewport);
	    }
	    catch(Exception e)
	    {
	      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
	      e.printStackTrace();
	    }
	    
	    
	    
	
	    setVisible(true);
	    
	    
	    repaint();
    }
    catch(Exception e)
    {
      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
      e.printStackTrace();
    }
  }
  
  
  
  
  
  /**
   * Open help frames are closed first so none outlives this window. Then the content is removed,
   * the frame hidden, and the manager's exit called last, so analysisMgr must be set by then.
   */
  public void close()
  {
  	if(jvmInfoFrame != null)
    {
      closeJVMInfoFrame();
    }
    if(aboutFrame != null)
    {
      closeAboutFrame();
    }
    if(licenseInfoFrame != null)
    {
      closeLicenseInfoFrame();
    }
    
    removeAll();
    	
	setVisible(false);

	analysisMgr.exit();
  }
  
  
  
  
  /**
   * validate lays the children out now and invalidate then marks the frame as needing layout
   * again. The toolkit sync flushes pending drawing to the screen. This runs from Window > Update.
   */
  public void updateLayout()
  {
    validate();
    invalidate();
    
    syncNativeScreen();
  }


  public void syncNativeScreen()
  {
  	getToolkit().sync();
  }

  
  
  
  public JTextArea getProcessListScrollPanelViewport()
  {
    return processListScrollPanelViewport;
  }



  /**
   * Creates a fresh text area on each call. When the look and feel is off, it asks the process
   * frame to apply the warning background colours from the config, so processFrame must already
   * exist.
   */
  public void createProcessListScrollPanelViewport()
  {
    try
    {
      processListScrollPanelViewport = new JTextArea();
      
      if(!systemObjects_Env.getUIEnv().getUseLookAndFeel())
      {
        processFrame.setMainTextFieldWarningBackGroundColor(systemObjects_Env.getUIEnv().getConfigUIHT());
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
    }
  }




  /**
   * Only wires the process frame; it is not initialised until openProcessWindow. It stores the
   * foot panel, so that panel has to be created first.
   */
  private void createProcessFrame()
  {
    try
    {
      processFrame = new ProcessFrame();

      processFrame.systemObjects_SetEnv(systemObjects_Env);
      processFrame.systemObjects_SetManagers(systemObjects_Mgrs);

      processFrame.setCodeBase(systemObjects_Env.getUIEnv().getCodeBase());
      processFrame.setConfigUIHT(systemObjects_Env.getUIEnv().getConfigUIHT());
      
      processFrame.setAnalysisFootPanel(analysisFootPanel);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
    }
  }




  /**
   * actionPerformed calls this only while the process frame still has no height; afterwards it
   * just makes the frame visible again.
   */
  public void openProcessWindow()
  {
    processFrame.doInit();
  }




  /**
   * Child frames fire "FRAME_STATE" with an Integer. On FRAME_DELETING the reference is cleared,
   * so close() and the next open skip the gone frame. A non-Integer value throws a
   * ClassCastException, which is caught and logged.
   */
  private PropertyChangeListener aboutFramePropertyChangeListener = new PropertyChangeListener()
  {
      public void propertyChange(PropertyChangeEvent pe)
      {
        try
        {
          if(((Integer)pe.getNewValue()).equals(AboutFrame.FRAME_DELETING))
          {
            aboutFrame = null;
          }
        }
        catch(Exception e)
        {
          e.printStackTrace();
          systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: aboutFramePropertyChangeListener");
        }
      }
  };






    private LicenseInfoFrame licenseInfoFrame;

    /**
     * Any open about frame is closed first, so at most one exists at a time. It is then wired,
     * initialised, shown and raised.
     */
    private void openAboutFrame()
    {
      if(aboutFrame != null)
      {
        closeAboutFrame();
      }



      aboutFrame = new AboutFrame();

      aboutFrame.systemObjects_SetEnv(systemObjects_Env);

      aboutFrame.systemObjects_SetEnv(systemObjects_Env);
      aboutFrame.systemObjects_SetManagers(systemObjects_Mgrs);
      aboutFrame.systemObjects_SetSessionData(systemObjects_SessionData);

      aboutFrame.setLicenseInfoHT(licenseInfoHT);
      aboutFrame.addPropertyChangeListener("FRAME_STATE", aboutFramePropertyChangeListener);
      aboutFrame.doInit();
      aboutFrame.setVisible(true);
      aboutFrame.toFront();
    }



    /**
     * Closes, hides, disposes and forgets the frame in that order; callers check for null first,
     * since the frame is used without a check.
     */
    private void closeAboutFrame()
    {
      aboutFrame.close();
      aboutFrame.setVisible(false);
      aboutFrame.dispose();
      aboutFrame = null;
    }








    /**
     * Same pattern as the about listener: FRAME_DELETING clears licenseInfoFrame, and any other
     * value is ignored.
     */
    private PropertyChangeListener licenseInfoFramePropertyChangeListener = new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent pe)
      {
        try
        {
          if(((Integer)pe.getNewValue()).equals(LicenseInfoFrame.FRAME_DELETING))
          {
            licenseInfoFrame = null;
          }
        }
        catch(Exception e)
        {
          e.printStackTrace();
          systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: licenseInfoFramePropertyChangeListener");
        }
      }
    };







  /**
   * Replaces any open license frame, so only one is live. The change listener is added before
   * doInit, so a deleting event during initialisation is already seen.
   */
  private void openLicenseInfoFrame()
  {
    if(licenseInfoFrame != null)
    {
      closeLicenseInfoFrame();
    }

    licenseInfoFrame = new LicenseInfoFrame();

    licenseInfoFrame.systemObjects_SetEnv(systemObjects_Env);
    licenseInfoFrame.setLicenseInfoHT(licenseInfoHT);
    licenseInfoFrame.addPropertyChangeListener("FRAME_STATE", licenseInfoFramePropertyChangeListener);

    licenseInfoFrame.setUIEnv(systemObjects_Env.getUIEnv());
    
    licenseInfoFrame.doInit();
    licenseInfoFrame.setVisible(true);
    licenseInfoFrame.toFront();

    licenseInfoFrame.validate();
    licenseInfoFrame.syncNativeScreen();

    licenseInfoFrame.setName("licenseInfoFrame");
  }







    /**
     * Same close order as the about frame; callers ensure the field is non-null.
     */
    private void closeLicenseInfoFrame()
  {
    licenseInfoFrame.close();
    licenseInfoFrame.setVisible(false);
    licenseInfoFrame.dispose();
    licenseInfoFrame = null;
  }





  
  
  private JVMInfoFrame jvmInfoFrame;

  /**
   * Clears jvmInfoFrame when the JVM frame reports FRAME_DELETING; bad event values are logged and
   * the reference is kept.
   */
  private PropertyChangeListener jvmInfoFramePropertyChangeListener = new PropertyChangeListener()
  {
    public void propertyChange(PropertyChangeEvent pe)
    {
      try
      {
        if(((Integer)pe.getNewValue()).equals(JVMInfoFrame.FRAME_DELETING))
        {
          jvmInfoFrame = null;
        }
      }
      catch(Exception e)
      {
        e.printStackTrace();
        systemObjects_Env.getErrorLog().warning("Error while processing propertyChange: jvmInfoFramePropertyChangeListener");
      }
    }
  };





  /**
   * Replaces any open JVM frame and passes it the thread group, system info and timer storage
   * stored on this frame. These may still be null if their setters were never called.
   */
  private void openJVMInfoFrame()
  {
    if(jvmInfoFrame != null)
    {
      closeJVMInfoFrame();
    }

    jvmInfoFrame = new JVMInfoFrame();

    jvmInfoFrame.systemObjects_SetEnv(systemObjects_Env);
    jvmInfoFrame.setUIEnv(systemObjects_Env.getUIEnv());
    
    jvmInfoFrame.setClientThreadGroup(clientThreadGroup);
    jvmInfoFrame.setSystemInfo(systemInfo);
    jvmInfoFrame.setTimerStorage(timerStorage);
    jvmInfoFrame.addPropertyChangeListener("FRAME_STATE", jvmInfoFramePropertyChangeListener);
    jvmInfoFrame.doInit();
    jvmInfoFrame.setVisible(true);
    jvmInfoFrame.toFront();
    jvmInfoFrame.validate();
    jvmInfoFrame.syncNativeScreen();
  }






    /**
     * Same close order as the other help frames; callers ensure the field is non-null.
     */
    private void closeJVMInfoFrame()
    {
      jvmInfoFrame.close();
      jvmInfoFrame.setVisible(false);
      jvmInfoFrame.dispose();
      jvmInfoFrame = null;
    }



    /**
     * Matches the action command against each menu item's label text, so this depends on the
     * commands equaling the labels. Two items with the same text would both run the first matching
     * branch. An unmatched command does nothing.
     */
    public void actionPerformed(ActionEvent event)
    {
      String menuSelection = event.getActionCommand();

      if (menuSelection.equals(analysisMenuBar.menuFileExit.getText()))
	  {
          close();
      }
      
      
      else if (menuSelection.equals(analysisMenuBar.menuEditSelectAll.getText()))
      {
        // Deferred so it runs after the menu event has finished and focus has returned to the
        // component that held it.
        SwingUtilities.invokeLater(doSelectAll);
      }
      
      
      else if (menuSelection.equals(analysisMenuBar.menuToolsLog.getText()))
	  {
          analysisMgr.setActiveToolLogFile();
      }
      else if (menuSelection.equals(analysisMenuBar.menuToolsMap.getText()))
	  {
          analysisMgr.setActiveToolMap();
      }
      else if (menuSelection.equals(analysisMenuBar.menuToolsDatabase.getText()))
	  {
          analysisMgr.setActiveToolDatabase();
      }
      else if (menuSelection.equals(analysisMenuBar.menuToolsStatistics.getText()))
	  {
          analysisMgr.setActiveToolStatistics();
      }
      
      
      else if (menuSelection.equals(analysisMenuBar.menuWindowUpdate.getText()))
      {
          updateLayout();
      }
      else if (menuSelection.equals(analysisMenuBar.menuWindowProcess.getText()))
      {
        // A process frame that was never initialised has no height yet
        if(processFrame.getSize().height <= 0)
        {
          openProcessWindow();
        }
        else
        {
          processFrame.setVisible(true);
        }
      }
      else if (menuSelection.equals(analysisMenuBar.menuWindowConfigCheck.getText()))
      {
        configCheckOutput.setVisible(true);
      }
      
      
      
      else if (menuSelection.equals(analysisMenuBar.menuHelpAbout.getText()))
	  {
		  openAboutFrame();
      }
      else if (menuSelection.equals(analysisMenuBar.menuHelpLicense.getText()))
	  {
		  openLicenseInfoFrame();
      }
      else if (menuSelection.equals(analysisMenuBar.menuHelpJVM.getText()))
	  {
		  openJVMInfoFrame();
      }
    }
    
    
    /**
     * Selects all text in the focused component. If the focus owner is not a text component, the
     * cast throws; if nothing has focus, the call throws. Either error is only printed.
     */
    Runnable doSelectAll = new Runnable()
    {
        public void run()
        {
            try
            {
                JTextComponent textComponent;
                textComponent = (JTextComponent)KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                textComponent.selectAll();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    };


    /**
     * Focus, mouse and motion events registered in layoutMake arrive at these empty handlers and
     * are ignored.
     */
    public void focusGained(FocusEvent e)
    {
    }

    
    public void focusLost(FocusEvent e)
    {
    }





  public void mouseClicked(MouseEvent e)
  {

  }


  public void mousePressed(MouseEvent e)
  {
  }



  public void mouseReleased(MouseEvent e)
  {
  }



  public void mouseEntered(MouseEvent e)
  {
  }



  public void mouseExited(MouseEvent e)
  {
  }


  public void mouseDragged(MouseEvent e)
  {
  }

  public void mouseMoved(MouseEvent e)
  {
  }



  public void windowOpened(WindowEvent e)
  {
  }



    /**
     * Same path as File > Exit. Since a JFrame hides itself on close by default, this call is what
     * closes the help frames and reaches the manager's exit.
     */
    public void windowClosing(WindowEvent e)
    {
      close();
    }


  public void windowClosed(WindowEvent e)
  {
  }


  public void windowIconified(WindowEvent e)
  {
  }



  public void windowDeiconified(WindowEvent e)
  {
  }


  public void windowActivated(WindowEvent e)
  {
  }


  public void windowDeactivated(WindowEvent e)
  {
  }

  
}
