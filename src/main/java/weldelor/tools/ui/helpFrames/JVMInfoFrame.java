/*
 * Shows a non-resizable window with system information, the free heap memory and the names of the
 * threads in a client thread group, and refreshes the memory and thread parts on a timer. Callers
 * inject the environment, UI settings, system info, timer storage and thread group through the
 * setters, then call doInit, which reads sizes and texts from configuration, builds the components
 * with layoutMake and starts the timer. Each timer tick reaches actionPerformed, which calls
 * updateLayout to refresh values and reposition components. Closing the window fires FRAME_STATE
 * property changes and then tears down the timer and the components through closeObject.
 */
package weldelor.tools.ui.helpFrames;

import weldelor.global.env.Environment;
import weldelor.tools.env.SystemInfo;
import weldelor.tools.timer.TimerStorage;
import weldelor.tools.ui.lookAndFeel.UIEnv;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/** <b>Description:</b>
 * <br>
 * Display JVM information such as the main thread, the free memory some system information.
 * <br>
 */

public class JVMInfoFrame extends JFrame implements ActionListener,
                                                                ComponentListener,
                                                                BaseFramePropertyInterface,
                                                                WindowListener
{
  //******************************************
  // Members
  //******************************************
  // Env
  private Environment systemObjects_Env;
   
  // System Loggers
  protected transient Logger errorLog; // only error
  protected transient Logger traceLog; // trace
  protected transient Logger infoLog; // detail
  
  // System jvm / client Objects
  private UIEnv uiEnv;
  /**
   * Thread group whose threads are listed; it must be set before doInit, because updateLayout
   * passes it straight to activeCount and enumerate.
   */
  public ThreadGroup clientThreadGroup;
  private SystemInfo systemInfo;
  /**
   * Owns the refresh timer registered under timerName; closeObject deletes that timer and nulls
   * this field.
   */
  private TimerStorage timerStorage;
   
  //******************************************
  // Env Methods
  //******************************************
  /** Set the env 
   * @param systemObjects_Env the environment
   */
  public void systemObjects_SetEnv(Environment systemObjects_Env)
  {this.systemObjects_Env = systemObjects_Env;}
  
  //******************************************
  // Logger
  //******************************************
  public void initLoggers()
  {
     // Get the System loggers
     infoLog = Logger.getLogger("InfoLog");
     // Assigned from the constructor, so errorLog can already be used by the icon loader and the
     // property-change code before doInit runs.
     errorLog = Logger.getLogger("ErrorLog");
  }
  
  //******************************************
  // Set and Get jvm
  //******************************************
  public void setUIEnv(UIEnv uiEnv)
  {this.uiEnv = uiEnv;}
  
  public UIEnv getUIEnv()
  {return uiEnv;}
  
  public void setClientThreadGroup(ThreadGroup clientThreadGroup)
  {this.clientThreadGroup = clientThreadGroup;}
  
  /**
   * The system info text is read only once, in layoutMake, so the timer never refreshes the upper
   * text area.
   */
  public  void setSystemInfo(SystemInfo systemInfo)
  {this.systemInfo = systemInfo;}

  public void setTimerStorage(TimerStorage timerStorage)
  {this.timerStorage = timerStorage;}

  // Timer name
  private String timerName = "JVMInfoFrame";
 
  //******************************************
  // Constructors 
  //******************************************
  public JVMInfoFrame()
  {super();
   // Only get the logger
   initLoggers();
   }
  
  // Init and open
  public void doInit()
  {
   // Do some class Element creation here
   frameSize = uiEnv.parseConfigUISize("weldelor.tools.ui.helpFrames.JVMInfoFrame","FrameSize", true);
   // The -1 and "ABC" defaults of the layout fields are replaced here, so uiEnv must be set before
   // doInit. layoutMake also needs the environment, systemInfo and clientThreadGroup, and the
   // timer needs timerStorage.
   jvmScrollPaneSize  = uiEnv.parseConfigUISize("weldelor.tools.ui.helpFrames.JVMInfoFrame","JVMScrollPaneSize", true);
   threadScrollPaneSize  = uiEnv.parseConfigUISize("weldelor.tools.ui.helpFrames.JVMInfoFrame","ThreadScrollPaneSize", true);
   
   // Horizontal offset from the label column to the value column, used for the thread pane and the
   // free-memory value.
   labelXSize = uiEnv.parseConfigUIInteger("weldelor.tools.ui.helpFrames.JVMInfoFrame","LabelXSize");
   rubricLabelText = uiEnv.parseConfigLanguageString("weldelor.tools.ui.helpFrames.JVMInfoFrame","Heading");
   freeMemoryLabelText = uiEnv.parseConfigLanguageString("weldelor.tools.ui.helpFrames.JVMInfoFrame","FreeMemory");
   mainThreadGroupLabelText = uiEnv.parseConfigLanguageString("weldelor.tools.ui.helpFrames.JVMInfoFrame","Thread");
   frameTitleText = uiEnv.parseConfigLanguageString("weldelor.tools.ui.helpFrames.JVMInfoFrame","FrameTitle");
      
   // Add Component and window Listener
   addComponentListener(this);
   // The window listener drives the FRAME_STATE events; the timer is started only after
   // layoutMake, so the first tick finds every component built.
   addWindowListener(this);

   // Make the layout
   layoutMake();
   
   // Start JVM Update timer
   timerStorage.createTimer(timerName, 5000L, this, true, true);
   }

   
   // For Destruction 
   public void close()
   {closeObject();}
 
   // finalize
   protected void finalize()
   {closeObject();
    }
   
   // close with finalize
   public void closeFinalize()
   {closeObject();}

   // close the object
   private void closeObject()
   {// Stop the update timer
    // The null check makes a second call through close, closeFinalize or finalize skip deleting
    // the timer again.
    if (timerStorage != null)
      {timerStorage.deleteTimer(timerName);
       timerStorage = null;
       }
 
    // Delete layout
    getContentPane().removeAll();
    setVisible(false);
    // The timer was stopped first, because the component fields are nulled here and a later tick
    // would call updateLayout on them.
    layoutDelete();
    // Null the objects
    clientThreadGroup = null;
    systemInfo = null;
    timerStorage = null;
    }
   
   //******************************************
   // Layout
   //******************************************
   
   // UI Elements
   private String frameTitleText = "ABC";
   private JLabel rubricLabel = null;
   private String rubricLabelText = "ABC";
   private JLabel freeMemoryInfo = null;
   private JLabel freeMemoryLabel = null;
   private String freeMemoryLabelText = "ABC";
   private JLabel mainThreadGroupLabel = null;
   private String mainThreadGroupLabelText = "ABC";
   
   // Dimensions of the text elements
   private Dimension frameSize = new Dimension(-1,-1);
   public Dimension getFrameSize()
   {return frameSize;}
   /**
    * Preferred size of the thread scroll pane, taken from configuration and reused as its bounds
    * size in updateLayout.
    */
   private Dimension threadScrollPaneSize = new Dimension(-1,-1);
   public Dimension getThreadScrollPaneSize()
   {return threadScrollPaneSize;}
   private Dimension jvmScrollPaneSize = new Dimension(-1,-1);
   public Dimension getJVMScrollPaneSize()
   {return jvmScrollPaneSize;}
   /**
    * Width of the label column in pixels; it stays -1 until doInit reads LabelXSize.
    */
   private int labelXSize = -1;

   private JTextArea jvmTextArea = null;
   private JScrollPane jvmScrollPane = null;
   private JTextArea mainThreadGroupTextArea = null;
   private JScrollPane mainThreadGroupScrollPane = null;
   /**
    * Newline-separated thread names, rebuilt as a side effect of each getThreadNamesInThreadGroup
    * call and then copied into mainThreadGroupTextArea.
    */
   private String mainThreadGroupTextAreaInfo = null;
   
   // Gaps
   private int labelVerticalGap = 0;
   /**
    * Set to 10 in layoutMake. updateLayout uses it once between blocks and twice above the thread
    * block.
    */
   private int labelLargeVerticalGap = 0;
   
   private int threadTextXSize = 0;
   private int jvmTextXSize = 0;
   
   // Frame Icon
   private Image jvmInfoFrameIconImage;
   
   // Layout Make
   public void layoutMake()
   {
    // Make the frame Icon
    try
     {
      // generate the path
      String pathAndFileName = systemObjects_Env.getTools().fileTool.createAbsolutePath
                                (uiEnv.systemObjects_Env.getClientData().getClientFilesPath(),"Image/C3Icon/C3IconManager16.png", null);
                               
      // The image is registered with id 0, but nothing waits here, so getImage returns at once and
      // the toolkit finishes loading the icon asynchronously.
      MediaTracker mediaTracker = new MediaTracker(new Button());      
      // Load the icon
      jvmInfoFrameIconImage = Toolkit.getDefaultToolkit().getImage(pathAndFileName);
      mediaTracker.addImage(jvmInfoFrameIconImage, 0);        
      // set the icon
      setIconImage(jvmInfoFrameIconImage);
      }catch(Exception E)
      {
       // The frame simply stays without icon
       }

   // Frame Title
   setTitle(frameTitleText);
 
   // Frame Size and in the middle
   setSize(frameSize);
   // Centres the frame on the screen: with a 1920-pixel screen and a 600-pixel frame, x = (1920 -
   // 600) / 2 = 660.
   setLocation((getToolkit().getScreenSize().width-getSize().width)/2,(getToolkit().getScreenSize().height-getSize().height)/2);
   // No resize
   setResizable(false);
   // With a null layout nothing places the children automatically, so updateLayout must call
   // setBounds on every component it shows.
   getContentPane().setLayout(null);
     
   // the background (when not using the look and feel)
   if(!this.systemObjects_Env.getUIEnv().getUseLookAndFeel())
    {getContentPane().setBackground(uiEnv.globalColorBackground);
     }
   
   // Rubric Label
   rubricLabel = new JLabel(rubricLabelText, JLabel.LEFT);
   getContentPane().add(rubricLabel);

   // JVM scroll pane with info
   jvmTextArea = new JTextArea(systemInfo.getSystemInfoInString(),7,jvmTextXSize);
   // Seven rows in a fixed-width font. jvmTextXSize stays 0, so the scroll pane's configured
   // preferred size decides the width.
   jvmTextArea.setFont(new Font("Courier New",Font.PLAIN,12));
   jvmTextArea.setEditable(false);
   jvmScrollPane = new JScrollPane(jvmTextArea,
                                   ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
   // updateLayout reads this preferred size back as the pane's width and height.
   jvmScrollPane.setPreferredSize(jvmScrollPaneSize);
   getContentPane().add(jvmScrollPane);
   
   freeMemoryLabel = new JLabel(freeMemoryLabelText+" :", JLabel.LEFT);
   getContentPane().add(freeMemoryLabel);
   // Starts empty; updateLayout writes the free-memory figure into it on every refresh.
   freeMemoryInfo = new JLabel("", JLabel.LEFT);
   getContentPane().add(freeMemoryInfo);
   
   // Thread group scroll pane with info
   mainThreadGroupLabel = new JLabel(mainThreadGroupLabelText, JLabel.LEFT);
   getContentPane().add(mainThreadGroupLabel);
   // mainThreadGroupTextAreaInfo may still be null here; the first updateLayout fills it before
   // the text is shown.
   mainThreadGroupTextArea = new JTextArea(mainThreadGroupTextAreaInfo);
   mainThreadGroupTextArea.setEditable(false);
   mainThreadGroupTextArea.setFont(new Font("Courier New",Font.PLAIN, 12));
   mainThreadGroupScrollPane = new JScrollPane(mainThreadGroupTextArea, 
                                   ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
                                   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
   mainThreadGroupScrollPane.setPreferredSize(threadScrollPaneSize); 
   getContentPane().add(mainThreadGroupScrollPane);
   
   // Place the contents
   labelVerticalGap = 0;
   // updateLayout must come after all components exist, since it reads their preferred sizes and
   // locations.
   labelLargeVerticalGap = 10;
   // The Frame position and size
   updateLayout();
   }

   // layout update
   public void updateLayout()
   {
    // JVM Info
    freeMemoryInfo.setText(""+Runtime.getRuntime().freeMemory()/1000+" KByte");
    // This call rebuilds mainThreadGroupTextAreaInfo while counting, so it must come before the
    // next line, which displays that rebuilt text.
    mainThreadGroupLabel.setText(mainThreadGroupLabelText+" ("+getNrOfThreadsInThreadGroup(clientThreadGroup)+") :");
    mainThreadGroupTextArea.setText(mainThreadGroupTextAreaInfo);
    
    // the Locations
    int labelLeftPos = 30+getInsets().left;
    // Label column starts 30 pixels inside the left inset; the first row sits at y = 20.
    int labelTopPos = 20;
    // Calc
    int infoLeftPos = labelLeftPos+labelXSize;
    
    // Set the label
    rubricLabel.setBounds(labelLeftPos, labelTopPos, rubricLabel.getPreferredSize().width, rubricLabel.getPreferredSize().height);
    // Each block is placed below the previous one using that block's location plus its preferred
    // height. With a 16-pixel rubric the JVM pane starts at 20 + 16 + 10 = 46, so the calls must
    // stay in this order.
    jvmScrollPane.setBounds(labelLeftPos, rubricLabel.getLocation().y+rubricLabel.getPreferredSize().height+labelLargeVerticalGap,
                          jvmScrollPane.getPreferredSize().width, jvmScrollPane.getPreferredSize().height);
    // Double gap above the thread block: with a 120-pixel JVM pane at y = 46, the thread label
    // lands at 46 + 120 + 20 = 186.
    mainThreadGroupLabel.setBounds(labelLeftPos, jvmScrollPane.getLocation().y+jvmScrollPane.getPreferredSize().height+labelLargeVerticalGap+labelLargeVerticalGap,
                               mainThreadGroupLabel.getPreferredSize().width, mainThreadGroupLabel.getPreferredSize().height);
    // Same y as the thread label, shifted right to infoLeftPos so the pane sits beside its label.
    mainThreadGroupScrollPane.setBounds(infoLeftPos, jvmScrollPane.getLocation().y+jvmScrollPane.getPreferredSize().height+labelLargeVerticalGap+labelLargeVerticalGap,
                                mainThreadGroupScrollPane.getPreferredSize().width, mainThreadGroupScrollPane.getPreferredSize().height);
    // Free-memory row sits one single gap below the bottom of the thread pane.
    freeMemoryLabel.setBounds(labelLeftPos, mainThreadGroupScrollPane.getLocation().y+mainThreadGroupScrollPane.getPreferredSize().height+labelLargeVerticalGap,
                               freeMemoryLabel.getPreferredSize().width, freeMemoryLabel.getPreferredSize().height);
    freeMemoryInfo.setBounds(infoLeftPos, mainThreadGroupScrollPane.getLocation().y+mainThreadGroupScrollPane.getPreferredSize().height+labelLargeVerticalGap,
                               freeMemoryInfo.getPreferredSize().width, freeMemoryInfo.getPreferredSize().height);
    
    // Sync the screen
   syncNativeScreen();
   }
   
   // Layout Delete
   public void layoutDelete()
   {
    // Delete layout and make null
    setVisible(false);
    getContentPane().removeAll();
    jvmTextArea = null; 
    freeMemoryInfo = null;
    freeMemoryLabel = null;
    mainThreadGroupLabel = null;
    mainThreadGroupLabelText = null;
    rubricLabel = null;
    mainThreadGroupTextArea = null;
    mainThreadGroupTextAreaInfo = null; 
    mainThreadGroupTextAreaInfo = null;
    }
   //******************************************
   // JVM Info
   //******************************************
   // Get the threads in a threads group
   public String[] getThreadNamesInThreadGroup(ThreadGroup threadGroup)
   {mainThreadGroupTextAreaInfo = "";
    // activeCount is only an estimate, so the array is sized from it and enumerate reports how
    // many slots were actually filled.
    int n = threadGroup.activeCount();
    Thread[] threadArray = new Thread[n];
    // enumerate with false copies only this group's threads, not those of subgroups. The +1
    // reserves slot 0 for the "Main" entry: three threads give count 4 and ["Main", t0, t1, t2].
    int count = threadGroup.enumerate(threadArray, false)+1;
    String[] nameArray = new String[count];
    // Resets the display text and starts it with the fixed "Main" line before the real thread
    // names.
    try {nameArray[0] = "Main"; mainThreadGroupTextAreaInfo = mainThreadGroupTextAreaInfo+nameArray[0]+"\n";}catch(Exception ex){}
    for(int i = 1; i < count; i++)
       {// Get the name of the threads
        // Thread names are shifted by one because slot 0 of nameArray holds "Main".
        try {nameArray[i] = threadArray[i-1].getName(); mainThreadGroupTextAreaInfo = mainThreadGroupTextAreaInfo+nameArray[i]+"\n";}catch(Exception ex){}
       }
    return nameArray;
   }

   // Get the number of threads in a threads group
   public int getNrOfThreadsInThreadGroup(ThreadGroup threadGroup)
   {return getThreadNamesInThreadGroup(threadGroup).length;}
   
   //******************************************
   // Frame Events
   //******************************************
   // Swing Events
   public void syncNativeScreen()
   {getToolkit().sync();}
   
   // ComponentListener
   public void componentResized(ComponentEvent e)
   {}
   public void componentMoved(ComponentEvent e)
   {}
   public void componentShown(ComponentEvent e)
   {}
   public void componentHidden(ComponentEvent e)
   {}

   // FocusListener
   public void focusGained(FocusEvent focusEvent) 
   {}
   public void focusLost(FocusEvent focusEvent) 
   {}

   // Mouse Listener
   public void mouseClicked(MouseEvent mouseEvent){}
   public void mousePressed(MouseEvent mouseEvent){}
   public void mouseReleased(MouseEvent mouseEvent){}
   public void mouseEntered(MouseEvent mouseEvent){}
   public void mouseExited(MouseEvent mouseEvent){}
   public void mouseDragged(MouseEvent mouseEvent){}
   public void mouseMoved(MouseEvent mouseEvent){}

   // ActionListener
   public void actionPerformed(ActionEvent event)
   {String actionCommand = event.getActionCommand();
    
    //  JVM Info updates
    if(event.getActionCommand().equalsIgnoreCase(timerName))
     {updateLayout();}
    }
    
   // Get the Font
   public Font getFont()
   {return super.getFont();}
   
   
//******************************************
// Get and set the Icon   
//******************************************   
   
   
   // setMainFrame
   public void setMainFrame(Image jvmInfoFrameIconImage)
   {
    // Stores the image only; it does not call setIconImage, so the displayed icon is unchanged.
    this.jvmInfoFrameIconImage = jvmInfoFrameIconImage;
    }
   
   // Load the frame icon image
   private void loadJVMInfoFrameIconImageFromURL(URL codeBase, String urlSt, Component component) 
   {
    try
     {
      // urlSt is resolved relative to codeBase, so either a relative path or an absolute URL
      // works.
      URL url = new URL(codeBase, urlSt);
      // Load the Main Image
      jvmInfoFrameIconImage = Toolkit.getDefaultToolkit().getImage(url);
      // Wait for finish
      MediaTracker mediaTracker = new MediaTracker(component);
      // This loader blocks in waitForAll until the image finishes or fails, unlike the icon code
      // in layoutMake.
      mediaTracker.addImage(jvmInfoFrameIconImage, 0);
      // try to wait
      try{mediaTracker.waitForAll();}catch (Exception e) {}
      // Check if image was received
        if (jvmInfoFrameIconImage.getHeight(component)< 1)
          {// Error in image loading
           // A height below 1 after waiting means the image did not load; the failure is logged
           // and the frame keeps running without it.
           errorLog.warning("Error : Unable to load main window icon, url='"+codeBase+urlSt+"'");
           }
           }catch (MalformedURLException e) {errorLog.warning("Error : Unable to load main window icon, url='"+codeBase+urlSt+"'");}
    }
   
   
//******************************************
//Window Events
//******************************************  
   
   public void windowOpened(WindowEvent e) {}
   public void windowClosing(WindowEvent e)
     {// Notify that the frame is being deleted
      // The frame fires FRAME_DELETING as soon as closing starts, before the native window goes
      // away, and ignores any error.
      try {this.firePropertyChangeFrameDeleting();}catch(Exception ex){}
      }
   public void windowClosed(WindowEvent e)
     {// Notify that the frame is deleted and close it
      // windowClosed fires FRAME_DELETED, which also runs close and tears down the timer and
      // components.
      try {this.firePropertyChangeFrameDeleted();}catch(Exception ex){}
      }
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
  
//******************************************
//   Property change Support
//******************************************
   
   public void firePropertyChangeFrameCreate()
   {firePropertyChange("FRAME_STATE", null, FRAME_CREATED);}

   /**
    * Failures are logged through errorLog rather than thrown, so a faulty listener cannot stop the
    * window from closing.
    */
   public void firePropertyChangeFrameDeleting()
   {try{firePropertyChange("FRAME_STATE", null, FRAME_DELETING);}catch(Exception ex){errorLog.warning("Error : "+ex.toString());}}

   public void firePropertyChangeFrameDeleted()
   {firePropertyChange("FRAME_STATE", null, FRAME_DELETED);
    // The property change is fired before close, so listeners are notified while the frame still
    // holds its state.
    this.close();
    }

}
